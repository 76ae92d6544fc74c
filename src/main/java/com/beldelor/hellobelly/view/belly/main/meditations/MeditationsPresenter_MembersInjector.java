/*
 * Puts a BellyAppPreferences and a BellyDataRepository into a MeditationsPresenter. Unlike the
 * other presenter injectors here, the constructor and create take the preferences provider first
 * and the repository second, and injectMembers assigns them in that same order.
 */
package com.beldelor.hellobelly.view.belly.main.meditations;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationsPresenter_MembersInjector implements MembersInjector<MeditationsPresenter> {
  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  /**
   * Both providers are only stored here; neither is read until injectMembers runs.
   */
  public MeditationsPresenter_MembersInjector(Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<MeditationsPresenter> create(
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new MeditationsPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(MeditationsPresenter instance) {
    // Each call asks the provider again; whether that returns a shared or a new object depends on
    // the binding, not on this class.
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(MeditationsPresenter instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Static so the repository can be set without building an injector; it assigns the field with no
   * checks.
   */
  public static void injectDataRepository(MeditationsPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
