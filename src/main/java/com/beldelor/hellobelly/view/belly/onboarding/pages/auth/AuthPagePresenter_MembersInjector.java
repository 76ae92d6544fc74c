/*
 * Fills an AuthPagePresenter's preferences and dataRepository fields under Dagger's
 * MembersInjector contract. One Provider per field is held from construction. Each injectMembers
 * call asks both providers once and assigns the results, preferences first. Unlike the fragment
 * injectors, nothing here goes through a base-class injector.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.auth;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPagePresenter_MembersInjector
        implements MembersInjector<AuthPagePresenter> {
    private final Provider<BellyAppPreferences> preferencesProvider;

    private final Provider<BellyDataRepository> dataRepositoryProvider;

    public AuthPagePresenter_MembersInjector(Provider<BellyAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<AuthPagePresenter> create(
            Provider<BellyAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        return new AuthPagePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
    }

    @Override
    public void injectMembers(AuthPagePresenter instance) {
        // Each call asks the provider again. Whether the presenter shares a preferences object
        // with the fragment depends on how that provider is scoped, not on this class.
        injectPreferences(instance, preferencesProvider.get());
        injectDataRepository(instance, dataRepositoryProvider.get());
    }

    public static void injectPreferences(AuthPagePresenter instance,
            BellyAppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectDataRepository(AuthPagePresenter instance,
            BellyDataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }
}
