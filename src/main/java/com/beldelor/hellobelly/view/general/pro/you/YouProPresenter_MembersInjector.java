/*
 * Injects a YouProPresenter with GeneralAppPreferences, BellyAppPreferences and a
 * BellyDataRepository. The constructor or create captures the three providers once, in that
 * parameter order. injectMembers reads each provider once per call and writes the values in the
 * order general preferences, Belly preferences, repository, using the static setters, which can
 * also set one field on their own.
 */
package com.beldelor.hellobelly.view.general.pro.you;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YouProPresenter_MembersInjector implements MembersInjector<YouProPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public YouProPresenter_MembersInjector(Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<YouProPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new YouProPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider,
        dataRepositoryProvider);
  }

  /**
   * Each static setter writes one presenter field directly, so the field must be accessible from
   * this package.
   */
  public static void injectDataRepository(YouProPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(YouProPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(YouProPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YouProPresenter instance) {
    // A provider that throws from get() stops injection at that point, e.g. a failing repository
    // provider leaves both preference fields already written and the repository field unchanged.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
