/*
 * Completes a LearnMoreBundleActivity after construction by setting three fields: the presenter
 * manager through the MvpActivity injector's setter, the general preferences, and the belly
 * preferences. Each value comes from its own Provider and is fetched once per injectMembers call,
 * in that order. The two preference fields have separate types, GeneralAppPreferences and
 * BellyAppPreferences, so their providers cannot be swapped.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnMoreBundleActivity_MembersInjector implements MembersInjector<LearnMoreBundleActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * Feeds preferencesBelly, kept apart from preferencesProvider because the two fields hold
   * different preference types.
   */
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public LearnMoreBundleActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<LearnMoreBundleActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new LearnMoreBundleActivity_MembersInjector(presenterManagerProvider, preferencesProvider, preferencesBellyProvider);
  }

  @Override
  public void injectMembers(LearnMoreBundleActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }

  public static void injectPreferences(LearnMoreBundleActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(LearnMoreBundleActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
