/*
 * Fills a SettingsActivity with a PresenterManager, GeneralAppPreferences and TipsAppPreferences,
 * each taken from one of three Providers. injectMembers reads each provider once per call. It
 * first passes the presenter manager to MvpActivity_MembersInjector's static
 * injectPresenterManager, then sets the two preference fields through this class's own static
 * methods.
 */
package com.beldelor.hellobelly.view.tips.main.settings;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  public SettingsActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    return new SettingsActivity_MembersInjector(presenterManagerProvider, preferencesProvider, preferencesTipsProvider);
  }

  /**
   * The presenter manager goes first, through the helper for the base activity type. If a later
   * provider throws, that value is already in place while preferences and preferencesTips keep
   * their previous values.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
  }

  public static void injectPreferences(SettingsActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The two preference objects are kept in separate fields: preferences gets GeneralAppPreferences
   * and preferencesTips gets TipsAppPreferences. Because the types differ, swapping the two
   * providers in the constructor would not compile.
   */
  public static void injectPreferencesTips(SettingsActivity instance,
      TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }
}
