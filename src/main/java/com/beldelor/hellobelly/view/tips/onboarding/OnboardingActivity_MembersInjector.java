/*
 * Fills the dependency fields of an OnboardingActivity from four providers kept since
 * construction. injectMembers pulls one value from each provider at call time. It hands the
 * presenter manager to the base-activity injector's static helper, then writes the three
 * preference objects straight into the activity's own fields. The public static inject methods let
 * a caller set a single field without building an injector at all.
 */
package com.beldelor.hellobelly.view.tips.onboarding;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public OnboardingActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    // create only forwards to the constructor; the providers are stored, not queried, so no
    // dependency is resolved until injectMembers runs.
    return new OnboardingActivity_MembersInjector(
        presenterManagerProvider, preferencesProvider, preferencesTipsProvider, preferencesBellyProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The inherited presenter manager is set before the onboarding-specific fields; every value is
    // fetched from its provider here, during this call.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }

  /**
   * Writes the field directly, so the activity's preferences field must stay visible to this
   * package; making it private stops this class from compiling.
   */
  public static void injectPreferences(OnboardingActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesTips(OnboardingActivity instance,
      TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferencesBelly(OnboardingActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
