/*
 * Fills the fields a DiscountPurchaseActivity needs after it has been constructed: the presenter
 * manager, set through the MvpActivity injector's setter, and the general preferences. Both values
 * come from Providers held by this injector and are fetched during injectMembers.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountPurchaseActivity_MembersInjector implements MembersInjector<DiscountPurchaseActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public DiscountPurchaseActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DiscountPurchaseActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new DiscountPurchaseActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DiscountPurchaseActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(DiscountPurchaseActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
