/*
 * Fills the dependency fields of a paywall page fragment through Dagger's MembersInjector
 * contract. The constructor or create keeps three providers. injectMembers asks each provider for
 * one value per call and assigns it: first the presenter manager through the shared MVP fragment
 * injector, then the tips and general preferences. The static inject methods each write a single
 * field directly, so the target fields must be visible from this package.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallPageFragment_MembersInjector implements MembersInjector<PaywallPageFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public PaywallPageFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Works the same as the constructor: it only wraps the providers, so no dependency is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<PaywallPageFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new PaywallPageFragment_MembersInjector(
        presenterManagerProvider, preferencesTipsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PaywallPageFragment instance) {
    // The presenter manager field belongs to the MVP base fragment, so that base class's own
    // injector assigns it, before the fields this page declares.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferencesTips(
      PaywallPageFragment instance, TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferences(
      PaywallPageFragment instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
