/*
 * Fills a TrialMonthlyPaymentActivity's dependency fields from three providers: a
 * PresenterManager, GeneralAppPreferences and BellyAppPreferences. The constructor or create
 * stores the providers. injectMembers then asks each provider for a value at call time and writes
 * it into the activity. The presenter manager goes first, through MvpActivity_MembersInjector, and
 * the activity's own two preference fields follow. The static inject methods let a caller set one
 * field without any provider.
 */
package com.beldelor.hellobelly.view.general.paywalls.trial;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialMonthlyPaymentActivity_MembersInjector
    implements MembersInjector<TrialMonthlyPaymentActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public TrialMonthlyPaymentActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<TrialMonthlyPaymentActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new TrialMonthlyPaymentActivity_MembersInjector(presenterManagerProvider,
        preferencesProvider, preferencesBellyProvider);
  }

  /**
   * Writes the field directly with no null check, so the activity's preferences field must be
   * visible from this package.
   */
  public static void injectPreferences(TrialMonthlyPaymentActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(TrialMonthlyPaymentActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(TrialMonthlyPaymentActivity instance) {
    // Every get() runs on each injectMembers call, so injecting the same activity twice replaces
    // all three fields with whatever the providers return at that moment.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
