/*
 * Injects an AuthPageFragment with a presenter manager and with tips preferences. The presenter
 * manager is set through the base-fragment injector's static helper, and the preferences are
 * written into the fragment's own field. The constructor captures the providers, and each is read
 * once per injectMembers call.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.auth;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPageFragment_MembersInjector implements MembersInjector<AuthPageFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public AuthPageFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthPageFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new AuthPageFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AuthPageFragment instance) {
    // The inherited member is set first, then the fragment's own field; both values are fetched
    // now, not when the injector was created.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Can be used on its own to set or replace just the preferences field; it assigns without any
   * null check.
   */
  public static void injectPreferences(AuthPageFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
