/*
 * Sets up a CardActivity's injected fields through the dagger MembersInjector interface.
 * injectMembers pulls one value from each of three providers and writes them in a fixed order:
 * first the presenter manager through MvpActivity_MembersInjector, which owns that field's
 * injection, then the player manager and the bus through this class's own static setters.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail;

import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.rxbus.RxBus;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  public CardActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<ExoPlayerManager> playerManagerProvider, Provider<RxBus> rxBusProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<CardActivity> create(Provider<PresenterManager> presenterManagerProvider, Provider<ExoPlayerManager> playerManagerProvider, Provider<RxBus> rxBusProvider) {
    return new CardActivity_MembersInjector(presenterManagerProvider, playerManagerProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    // The presenterManager field is written first; if a later provider's get throws, the fields
    // already written stay set and the rest remain unassigned.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectPlayerManager(CardActivity instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  /**
   * Like injectPlayerManager, this writes the field directly with no null check, so it can also
   * set just this one dependency by hand.
   */
  public static void injectRxBus(CardActivity instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
