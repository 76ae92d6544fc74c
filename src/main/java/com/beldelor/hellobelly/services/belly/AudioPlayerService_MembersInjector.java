/*
 * Sets the preferences, player manager and data repository fields on an already constructed
 * AudioPlayerService. create() and the constructor only store the three providers, and nothing is
 * fetched until injectMembers runs. That call resolves each provider in declaration order and
 * hands the result to a static inject method that writes the field directly.
 */
package com.beldelor.hellobelly.services.belly;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

  public AudioPlayerService_MembersInjector(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
  }

  public static MembersInjector<AudioPlayerService> create(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider) {
    return new AudioPlayerService_MembersInjector(preferencesBellyProvider, playerManagerProvider, bellyDataRepositoryProvider);
  }

  /**
   * Resolution is deferred to this call, so a failure inside any provider's get() surfaces here.
   * The fields assigned before the failure stay set on the instance.
   */
  @Override
  public void injectMembers(AudioPlayerService instance) {
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
  }

  public static void injectPreferencesBelly(AudioPlayerService instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPlayerManager(AudioPlayerService instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  /**
   * Writes the field with no null check, overwriting any repository the service already held.
   */
  public static void injectBellyDataRepository(AudioPlayerService instance,
      BellyDataRepository bellyDataRepository) {
    instance.bellyDataRepository = bellyDataRepository;
  }
}
