/*
 * Injects an OnboardingActivity with a presenter manager and two preference stores, belly and
 * general, all obtained from Dagger providers held since construction.
 */
package com.beldelor.hellobelly.view.belly.onboarding;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public OnboardingActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Same as calling the constructor, with the three providers in the same order, presenter manager
   * first.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new OnboardingActivity_MembersInjector(presenterManagerProvider, preferencesBellyProvider, preferencesProvider);
  }

  /**
   * This is a plain assignment into the activity's preferences field, which must be reachable from
   * this package. It can be used alone to set only that field.
   */
  public static void injectPreferences(OnboardingActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(OnboardingActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // MvpActivity_MembersInjector's static helper sets the presenter manager before the other
    // fields. Each injectMembers call reads every provider once and stores the results unchecked,
    // so a repeat call overwrites all three.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
