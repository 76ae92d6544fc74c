/*
 * Sets up a SplashActivity with three preference stores: GeneralAppPreferences,
 * BellyAppPreferences and TipsAppPreferences. Their providers are stored at construction.
 * injectMembers fetches one value from each and writes it into the matching activity field through
 * the static inject methods. Unlike TrialMonthlyPaymentActivity_MembersInjector, no presenter
 * manager is set here, so the activity receives only these three fields.
 */
package com.beldelor.hellobelly.view.general.splash;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  public SplashActivity_MembersInjector(Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, preferencesBellyProvider,
        preferencesTipsProvider);
  }

  public static void injectPreferences(SplashActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(SplashActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  /**
   * Sets only the tips preferences field; called alone, it leaves the other two fields as they
   * were.
   */
  public static void injectPreferencesTips(SplashActivity instance,
      TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // If preferencesProvider.get() throws, none of the three fields is written; if the tips
    // provider throws, the first two are already set.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
  }
}
