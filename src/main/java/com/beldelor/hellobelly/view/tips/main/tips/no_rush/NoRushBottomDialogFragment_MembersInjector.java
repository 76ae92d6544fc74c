/*
 * Sets the player manager field of a NoRushBottomDialogFragment from a single provider;
 * injectMembers requests one ExoPlayerManager from it per call and hands it to the static setter.
 */
package com.beldelor.hellobelly.view.tips.main.tips.no_rush;

import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoRushBottomDialogFragment_MembersInjector implements MembersInjector<NoRushBottomDialogFragment> {
  private final Provider<ExoPlayerManager> playerManagerProvider;

  public NoRushBottomDialogFragment_MembersInjector(
      Provider<ExoPlayerManager> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<NoRushBottomDialogFragment> create(
      Provider<ExoPlayerManager> playerManagerProvider) {
    return new NoRushBottomDialogFragment_MembersInjector(playerManagerProvider);
  }

  @Override
  public void injectMembers(NoRushBottomDialogFragment instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the value passed is stored as
   * is.
   */
  public static void injectPlayerManager(NoRushBottomDialogFragment instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }
}
