/*
 * Sets the three dependencies of a CustomizationPageFragment under Dagger's MembersInjector
 * contract: the presenter manager declared on the MVP base fragment, a BellyAppPreferences and a
 * BellyDataRepository. The providers are captured once at construction. They are asked again on
 * every injectMembers call, in the order presenter manager, preferences, repository.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizationPageFragment_MembersInjector
        implements MembersInjector<CustomizationPageFragment> {
    private final Provider<PresenterManager> presenterManagerProvider;

    private final Provider<BellyAppPreferences> preferencesBellyProvider;

    /**
     * The provider names differ from the fields they feed: preferencesBellyProvider fills
     * preferencesBelly, and bellyDataRepositoryProvider fills bellyDataRepository. Renaming a
     * fragment field means changing the matching static inject method.
     */
    private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

    public CustomizationPageFragment_MembersInjector(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<BellyAppPreferences> preferencesBellyProvider,
            Provider<BellyDataRepository> bellyDataRepositoryProvider) {
        this.presenterManagerProvider = presenterManagerProvider;
        this.preferencesBellyProvider = preferencesBellyProvider;
        this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    }

    public static MembersInjector<CustomizationPageFragment> create(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<BellyAppPreferences> preferencesBellyProvider,
            Provider<BellyDataRepository> bellyDataRepositoryProvider) {
        return new CustomizationPageFragment_MembersInjector(presenterManagerProvider, preferencesBellyProvider, bellyDataRepositoryProvider);
    }

    @Override
    public void injectMembers(CustomizationPageFragment instance) {
        // The base-class assignment goes through MvpFragment_MembersInjector, which keeps it in
        // one place for all the fragment injectors shown.
        MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
        injectPreferencesBelly(instance, preferencesBellyProvider.get());
        injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    }

    /**
     * This method is static, so a single field can be filled by hand, for example in a test. It
     * needs the field to be visible from this package.
     */
    public static void injectPreferencesBelly(CustomizationPageFragment instance,
            BellyAppPreferences preferencesBelly) {
        instance.preferencesBelly = preferencesBelly;
    }

    public static void injectBellyDataRepository(CustomizationPageFragment instance,
            BellyDataRepository bellyDataRepository) {
        instance.bellyDataRepository = bellyDataRepository;
    }
}
