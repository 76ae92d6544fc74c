/*
 * Writes a BellyAppPreferences and a BellyDataRepository into a CustomizationPagePresenter under
 * Dagger's MembersInjector contract. Each injectMembers call asks both providers given at
 * construction once. The results are assigned with plain field writes, preferences before the
 * repository.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizationPagePresenter_MembersInjector
        implements MembersInjector<CustomizationPagePresenter> {
    private final Provider<BellyAppPreferences> preferencesProvider;

    private final Provider<BellyDataRepository> dataRepositoryProvider;

    public CustomizationPagePresenter_MembersInjector(
            Provider<BellyAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        // Nothing is checked here. A null provider fails with a NullPointerException only later,
        // when injectMembers calls get on it.
        this.preferencesProvider = preferencesProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<CustomizationPagePresenter> create(
            Provider<BellyAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> dataRepositoryProvider) {
        return new CustomizationPagePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
    }

    @Override
    public void injectMembers(CustomizationPagePresenter instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectDataRepository(instance, dataRepositoryProvider.get());
    }

    public static void injectPreferences(CustomizationPagePresenter instance,
            BellyAppPreferences preferences) {
        // The value is stored as is, null included, and replaces what the field held before.
        // Injecting twice therefore overwrites the first values.
        instance.preferences = preferences;
    }

    public static void injectDataRepository(CustomizationPagePresenter instance,
            BellyDataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }
}
