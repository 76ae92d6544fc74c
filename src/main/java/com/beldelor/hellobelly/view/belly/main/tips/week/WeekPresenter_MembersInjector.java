/*
 * Writes general preferences, belly preferences and the data repository into a WeekPresenter. The
 * injector is built via create with three providers, then injectMembers is called once per
 * presenter. Each call pulls a value from each provider's get and assigns the field directly, with
 * no checks on the values. Unlike the fragment injectors here, nothing is handed to another
 * injector.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekPresenter_MembersInjector implements MembersInjector<WeekPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public WeekPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<WeekPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new WeekPresenter_MembersInjector(
        preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  /**
   * Sets only the repository field, so a caller can replace the repository alone while both
   * preference fields keep whatever they already held.
   */
  public static void injectDataRepository(
      WeekPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(
      WeekPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(
      WeekPresenter instance, BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(WeekPresenter instance) {
    // Fields are filled with general preferences first and the repository last; a failing get
    // stops the sequence, leaving the fields after it untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
