/*
 * Fills the dependency fields of an AuthPageFragment under Dagger's MembersInjector contract. The
 * constructor or the static create method stores one Provider per dependency. Each injectMembers
 * call asks every provider once and writes the values straight into the fragment, presenter
 * manager first and preferences second.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.auth;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPageFragment_MembersInjector
        implements MembersInjector<AuthPageFragment> {
    private final Provider<PresenterManager> presenterManagerProvider;

    private final Provider<BellyAppPreferences> preferencesProvider;

    public AuthPageFragment_MembersInjector(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<BellyAppPreferences> preferencesProvider) {
        this.presenterManagerProvider = presenterManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<AuthPageFragment> create(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<BellyAppPreferences> preferencesProvider) {
        return new AuthPageFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(AuthPageFragment instance) {
        // The base fragment's field is set through MvpFragment_MembersInjector, so that assignment
        // is shared by each fragment injector here.
        MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * This method is static, so a caller can set the field by hand without providers. It only
     * works while the field is visible from this package.
     */
    public static void injectPreferences(AuthPageFragment instance,
            BellyAppPreferences preferences) {
        instance.preferences = preferences;
    }
}
