/*
 * Completes an AudioDownloadService after it exists by assigning its player manager and preference
 * fields, which therefore must be visible at package level. The providers are captured once at
 * construction. Each injectMembers call asks every provider for a value and passes it to the
 * matching static setter.
 */
package com.beldelor.hellobelly.services.belly;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDownloadService_MembersInjector implements MembersInjector<AudioDownloadService> {
  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public AudioDownloadService_MembersInjector(Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<AudioDownloadService> create(
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new AudioDownloadService_MembersInjector(playerManagerProvider, preferencesBellyProvider);
  }

  /**
   * The player manager is set before the preferences. Both come from fresh get() calls, so two
   * injected services may share objects or not, depending on the providers.
   */
  @Override
  public void injectMembers(AudioDownloadService instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }

  public static void injectPlayerManager(AudioDownloadService instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreferencesBelly(AudioDownloadService instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
