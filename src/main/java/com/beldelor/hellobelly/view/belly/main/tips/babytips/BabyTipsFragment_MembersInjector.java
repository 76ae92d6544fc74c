/*
 * Fills the playerManager field of a BabyTipsFragment through the dagger MembersInjector
 * interface: injectMembers asks the held provider for an ExoPlayerManager and hands it to the
 * static injectPlayerManager, which writes the field directly.
 */
package com.beldelor.hellobelly.view.belly.main.tips.babytips;

import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class BabyTipsFragment_MembersInjector implements MembersInjector<BabyTipsFragment> {
  private final Provider<ExoPlayerManager> playerManagerProvider;

  public BabyTipsFragment_MembersInjector(Provider<ExoPlayerManager> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<BabyTipsFragment> create(Provider<ExoPlayerManager> playerManager) {
    return new BabyTipsFragment_MembersInjector(playerManager);
  }

  @Override
  public void injectMembers(BabyTipsFragment instance) {
    // The provider is queried on every call, so each injected fragment gets whatever the provider
    // returns at that moment.
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  public static void injectPlayerManager(BabyTipsFragment instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }
}
