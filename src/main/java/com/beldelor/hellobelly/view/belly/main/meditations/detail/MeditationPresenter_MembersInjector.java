/*
 * Fills a MeditationPresenter with its repository and two preference stores taken from Dagger
 * Providers. Construction only stores the providers; each injectMembers call fetches one value
 * from each and routes it through the static setters, which can also be used on their own. The
 * layout matches the hospital bag presenter injector: repository first, then belly preferences
 * into preferencesBelly, then general preferences into preferences.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationPresenter_MembersInjector implements MembersInjector<MeditationPresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public MeditationPresenter_MembersInjector(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MeditationPresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new MeditationPresenter_MembersInjector(dataRepositoryProvider, preferencesBellyProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MeditationPresenter instance) {
    // Assignments run in a fixed order; if any get() throws, the fields after it are left unset.
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each setter writes its field straight, with no null check, so the target fields cannot be
   * private.
   */
  public static void injectDataRepository(MeditationPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferencesBelly(MeditationPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  /**
   * preferences takes the GeneralAppPreferences here, not the belly store.
   */
  public static void injectPreferences(MeditationPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
