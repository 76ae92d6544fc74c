/*
 * Fills a CategorySoundsFragment with a PresenterManager, an RxBus and TipsAppPreferences. Three
 * Providers are kept from the constructor or create, and each injectMembers call gets one value
 * from each. The presenter manager is passed to MvpFragment_MembersInjector.injectPresenterManager
 * for the base fragment type; rxBus and preferences are then assigned through this class's static
 * setters.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.rxbus.RxBus;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySoundsFragment_MembersInjector implements MembersInjector<CategorySoundsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public CategorySoundsFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.rxBusProvider = rxBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CategorySoundsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new CategorySoundsFragment_MembersInjector(presenterManagerProvider, rxBusProvider, preferencesProvider);
  }

  /**
   * The order is presenter manager, then bus, then preferences. If rxBusProvider.get() throws, the
   * presenter manager is already set and preferences stays untouched.
   */
  @Override
  public void injectMembers(CategorySoundsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRxBus(CategorySoundsFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * Writes straight to the field, so the field must be reachable from this package, and a null
   * value is kept as given.
   */
  public static void injectPreferences(CategorySoundsFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
