/*
 * Fills a SoundsPresenter's preferences and dataRepository fields from two Providers held since
 * construction. injectMembers reads each provider once per call and stores the results through the
 * static setters. Other code may also call those setters alone to set one field.
 */
package com.beldelor.hellobelly.view.tips.main.sounds;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundsPresenter_MembersInjector implements MembersInjector<SoundsPresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public SoundsPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SoundsPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new SoundsPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Preferences is set before dataRepository, so a throw from the repository provider leaves
   * preferences updated and dataRepository unchanged.
   */
  @Override
  public void injectMembers(SoundsPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(SoundsPresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Plain assignment with no null check: a null argument is stored as given, and a null instance
   * throws NullPointerException.
   */
  public static void injectDataRepository(SoundsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
