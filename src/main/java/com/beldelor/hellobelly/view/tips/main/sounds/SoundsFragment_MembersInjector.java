/*
 * Fills a SoundsFragment with a PresenterManager, an RxBus and TipsAppPreferences, each drawn from
 * a Provider kept since construction. injectMembers takes one value from each provider per call.
 * It passes the presenter manager to MvpFragment_MembersInjector's static injectPresenterManager,
 * then assigns rxBus and preferences through this class's static methods.
 */
package com.beldelor.hellobelly.view.tips.main.sounds;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.rxbus.RxBus;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundsFragment_MembersInjector implements MembersInjector<SoundsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public SoundsFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.rxBusProvider = rxBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SoundsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new SoundsFragment_MembersInjector(presenterManagerProvider, rxBusProvider, preferencesProvider);
  }

  /**
   * The base fragment helper runs first. If it or any later get() throws, the fields after that
   * point are left as they were.
   */
  @Override
  public void injectMembers(SoundsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null RxBus from the caller is stored unchanged.
   */
  public static void injectRxBus(SoundsFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectPreferences(SoundsFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
