/*
 * Fills the dependency fields of a MainActivity that already exists, implementing Dagger's
 * MembersInjector. Building the injector only records four providers. Nothing is fetched until
 * injectMembers, which calls get() on each provider and writes the result into the activity: the
 * presenter manager goes through MvpActivity_MembersInjector, and the other three go through the
 * static setters below.
 */
package com.beldelor.hellobelly.view.belly.main;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * Keeps the providers without calling them, so building the injector resolves no dependency and
   * cannot fail because of one.
   */
  public MainActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new MainActivity_MembersInjector(presenterManagerProvider, playerManagerProvider, preferencesBellyProvider, preferencesProvider);
  }

  /**
   * Every call asks every provider again, and whether two activities end up sharing an object
   * depends on how each provider is bound, not on this code. If a get() throws, fields written by
   * earlier lines keep their new values and later fields stay as they were.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Because this writes the field directly, playerManager on MainActivity cannot be private; the
   * setter works without any injector or provider.
   */
  public static void injectPlayerManager(MainActivity instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreferencesBelly(MainActivity instance, BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferences(MainActivity instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
