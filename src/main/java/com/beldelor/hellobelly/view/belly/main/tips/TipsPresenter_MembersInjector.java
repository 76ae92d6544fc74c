/*
 * Sets the preferences and the data repository on a TipsPresenter from two Dagger providers held
 * since construction. Each injectMembers call assigns the preferences first, then the repository.
 * The static methods let a caller set either field alone.
 */
package com.beldelor.hellobelly.view.belly.main.tips;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TipsPresenter_MembersInjector implements MembersInjector<TipsPresenter> {
  // In this presenter, the preferences field holds BellyAppPreferences, whereas the shopping list
  // and symptom presenters use preferences for GeneralAppPreferences.
  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public TipsPresenter_MembersInjector(Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TipsPresenter> create(
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new TipsPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(TipsPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    // This runs after the preferences step, so if the repository provider throws, the preferences
    // are already assigned.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(TipsPresenter instance,
      BellyAppPreferences preferences) {
    // The value is stored as is, null included.
    instance.preferences = preferences;
  }

  public static void injectDataRepository(TipsPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
