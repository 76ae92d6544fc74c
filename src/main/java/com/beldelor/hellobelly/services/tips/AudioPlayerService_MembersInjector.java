/*
 * Wires an RxBus, a player manager, tips preferences and a tips data repository into an existing
 * AudioPlayerService. The constructor keeps four providers. injectMembers later reads each
 * provider once, in the order bus, player, preferences, repository. Every value goes through a
 * static inject method that assigns the matching field directly, so those fields must be
 * accessible within this package.
 */
package com.beldelor.hellobelly.services.tips;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public AudioPlayerService_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<AudioPlayerService> create(Provider<RxBus> rxBusProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new AudioPlayerService_MembersInjector(rxBusProvider, playerManagerProvider, preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Values are not cached here. If RxBus_Factory were the bus provider, each injection would get a
   * new RxBus, so sharing one bus across services needs a provider that returns the same object.
   */
  @Override
  public void injectMembers(AudioPlayerService instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Like the other static setters, this can be used on its own to assign a bus without building
   * the injector.
   */
  public static void injectRxBus(AudioPlayerService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectPlayerManager(AudioPlayerService instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreferences(AudioPlayerService instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(AudioPlayerService instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
