/*
 * Fills the three injectable fields of a WeekFragment from providers given once at construction. A
 * caller builds the injector through create or the constructor, then calls injectMembers on each
 * fragment. Every call asks each provider for a value at that moment and writes it straight into
 * the fragment. The static inject methods set a single field without any provider, so the target
 * fields must be reachable from this package.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekFragment_MembersInjector implements MembersInjector<WeekFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  /**
   * The providers are stored without a null check, so a null provider fails only later, with a
   * NullPointerException when injectMembers calls get on it.
   */
  public WeekFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<WeekFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new WeekFragment_MembersInjector(
        presenterManagerProvider, preferencesProvider, preferencesBellyProvider);
  }

  public static void injectPreferences(
      WeekFragment instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(
      WeekFragment instance, BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(WeekFragment instance) {
    // The presenter manager goes through MvpFragment_MembersInjector's helper, and the two
    // preference fields follow in this order; if one get throws, the earlier fields stay set and
    // the later ones are untouched.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
