/*
 * Supplies an OnBoardingABPresenter with its general preferences, belly preferences and data
 * repository from Dagger providers given at construction. injectMembers pulls one value from each
 * provider and writes it into the presenter's fields, general preferences first and the repository
 * last.
 */
package com.beldelor.hellobelly.view.belly.onboarding;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingABPresenter_MembersInjector implements MembersInjector<OnBoardingABPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public OnBoardingABPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Returns a new injector on each call, wrapping the given providers without checking them for
   * null.
   */
  public static MembersInjector<OnBoardingABPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new OnBoardingABPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  /**
   * Each static helper is a single field write, so the target field must not be private. A helper
   * can be called alone to replace one dependency.
   */
  public static void injectDataRepository(OnBoardingABPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(OnBoardingABPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(OnBoardingABPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(OnBoardingABPresenter instance) {
    // No presenter method is invoked; only its fields are set. Each get() runs once per call and
    // its result is stored unchecked.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
