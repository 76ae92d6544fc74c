/*
 * Wires a YogaTrimesterLessonsPresenter to its general preferences, belly preferences and data
 * repository through three Dagger providers. The providers are captured once when the injector is
 * built. Each injectMembers call then fetches one value per provider and assigns it to the
 * matching field, in this order: general preferences, belly preferences, repository.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaTrimesterLessonsPresenter_MembersInjector implements MembersInjector<YogaTrimesterLessonsPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public YogaTrimesterLessonsPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Same effect as the constructor. Its parameter order differs from YogaCardPresenter's injector,
   * though the distinct provider types make a swap fail to compile.
   */
  public static MembersInjector<YogaTrimesterLessonsPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new YogaTrimesterLessonsPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  public static void injectDataRepository(YogaTrimesterLessonsPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(YogaTrimesterLessonsPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(YogaTrimesterLessonsPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YogaTrimesterLessonsPresenter instance) {
    // Nothing is read from the presenter; its fields need only be assignable. A null from any
    // get() is stored as is, and calling injectMembers again replaces all three.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
