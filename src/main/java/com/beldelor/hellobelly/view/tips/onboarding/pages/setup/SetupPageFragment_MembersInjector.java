/*
 * Fills the dependency fields of a setup page fragment using Dagger's MembersInjector contract.
 * Three providers are held from construction, and each injectMembers call asks every provider
 * once. The results go first into the presenter manager field of the MVP base fragment, then into
 * the tips and general preference fields. The static inject methods assign one field each and need
 * those fields to be reachable from this package.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupPageFragment_MembersInjector implements MembersInjector<SetupPageFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public SetupPageFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SetupPageFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new SetupPageFragment_MembersInjector(
        presenterManagerProvider, preferencesTipsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SetupPageFragment instance) {
    // Hands the base-class field to the MVP fragment injector, so it is set the same way as for
    // other fragments built on that base, and before this page's own fields.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferencesTips(
      SetupPageFragment instance, TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferences(
      SetupPageFragment instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
