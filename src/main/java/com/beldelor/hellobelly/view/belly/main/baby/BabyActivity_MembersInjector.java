/*
 * Gives an existing BabyActivity its presenter manager and belly preferences from two stored
 * providers when injectMembers runs. The presenter manager goes through
 * MvpActivity_MembersInjector and the preferences through injectPreferences.
 */
package com.beldelor.hellobelly.view.belly.main.baby;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyActivity_MembersInjector implements MembersInjector<BabyActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public BabyActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BabyActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new BabyActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BabyActivity instance) {
    // The presenter manager is set before the preferences, so if its provider throws, neither
    // field changes.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Unlike MainActivity, where preferences holds GeneralAppPreferences, this activity's
   * preferences field takes BellyAppPreferences, so the same field name means a different type
   * here.
   */
  public static void injectPreferences(BabyActivity instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
