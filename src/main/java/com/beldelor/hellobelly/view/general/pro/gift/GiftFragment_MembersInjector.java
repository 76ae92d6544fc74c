/*
 * Fills a GiftFragment's presenter manager and GeneralAppPreferences from two stored providers.
 * injectMembers first sets the presenter manager through the static method on
 * BottomMvpFragment_MembersInjector, then the fragment's own preferences field. Each value is
 * fetched from its provider at injection time, not when the injector is built.
 */
package com.beldelor.hellobelly.view.general.pro.gift;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftFragment_MembersInjector implements MembersInjector<GiftFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public GiftFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GiftFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new GiftFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  /**
   * Direct field write that needs no provider, for a caller that already holds a preferences
   * object; null is stored as given.
   */
  public static void injectPreferences(GiftFragment instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(GiftFragment instance) {
    BottomMvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    // Both providers are read again on every injectMembers call.
    injectPreferences(instance, preferencesProvider.get());
  }
}
