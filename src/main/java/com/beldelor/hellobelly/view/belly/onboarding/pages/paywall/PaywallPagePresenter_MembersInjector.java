/*
 * Injects a GeneralAppPreferences and a BellyDataRepository into a PaywallPagePresenter under
 * Dagger's MembersInjector contract. Each injectMembers call reads both providers once and writes
 * the values into the presenter's preferences and dataRepository fields, in that order.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallPagePresenter_MembersInjector
        implements MembersInjector<PaywallPagePresenter> {
    /**
     * Unlike the Auth and Customization presenters, this presenter's preferences field takes
     * GeneralAppPreferences. Its type matches the paywall fragment's preferences field, while the
     * fragment's preferencesBelly has no counterpart here.
     */
    private final Provider<GeneralAppPreferences> preferencesProvider;

    private final Provider<BellyDataRepository> dataRepositoryProvider;

    public PaywallPagePresenter_MembersInjector(
            Provider<GeneralAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<PaywallPagePresenter> create(
            Provider<GeneralAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        return new PaywallPagePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
    }

    @Override
    public void injectMembers(PaywallPagePresenter instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectDataRepository(instance, dataRepositoryProvider.get());
    }

    public static void injectPreferences(PaywallPagePresenter instance,
            GeneralAppPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * This method is static, so it can be called without an injector instance. It needs
     * dataRepository to be visible from this package.
     */
    public static void injectDataRepository(PaywallPagePresenter instance,
            BellyDataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }
}
