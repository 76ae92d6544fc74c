/*
 * Sets the belly preferences and the data repository on a YogaLessonsPresenter. Both providers are
 * held from construction and read again on each injectMembers call. The values are assigned
 * directly to the presenter's fields, which therefore cannot be private.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaLessonsPresenter_MembersInjector implements MembersInjector<YogaLessonsPresenter> {
  /**
   * Despite its name, this provider yields BellyAppPreferences, and this injector fills no general
   * preferences field.
   */
  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public YogaLessonsPresenter_MembersInjector(
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<YogaLessonsPresenter> create(
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new YogaLessonsPresenter_MembersInjector(
        preferencesProvider, dataRepositoryProvider);
  }

  public static void injectDataRepository(
      YogaLessonsPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(
      YogaLessonsPresenter instance, BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(YogaLessonsPresenter instance) {
    // Preferences come before the repository, so a get that throws on the preferences provider
    // leaves the repository field untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
