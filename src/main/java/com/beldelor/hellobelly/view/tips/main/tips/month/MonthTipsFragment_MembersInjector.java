/*
 * Fills the injectable fields of a MonthTipsFragment from two providers kept from construction.
 * injectMembers first hands the presenter manager to the MVP fragment base injector, then sets the
 * tips preferences field. Each call asks both providers afresh, so whether instances are shared
 * depends on how those providers are bound.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthTipsFragment_MembersInjector implements MembersInjector<MonthTipsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public MonthTipsFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MonthTipsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new MonthTipsFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MonthTipsFragment instance) {
    // The presenter manager is set through the MVP fragment injector's static helper rather than a
    // local setter, and before the preferences field.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building an injector; it stores whatever is
   * passed, null included.
   */
  public static void injectPreferences(MonthTipsFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
