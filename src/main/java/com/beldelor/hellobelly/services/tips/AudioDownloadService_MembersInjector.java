/*
 * Injects the player manager and belly preferences into this package's AudioDownloadService, a
 * separate class from the same-named one in the belly package. The providers are kept from
 * construction and read on each injectMembers call. Each value goes through a static setter that
 * assigns the package-visible field.
 */
package com.beldelor.hellobelly.services.tips;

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
   * If the player manager provider throws, the preferences are never injected and the service is
   * left partly filled.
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

  /**
   * Stores the reference unchanged; a later call replaces it.
   */
  public static void injectPreferencesBelly(AudioDownloadService instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
