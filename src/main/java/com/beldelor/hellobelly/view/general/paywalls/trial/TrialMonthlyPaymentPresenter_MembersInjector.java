/*
 * Sets the single injected field of a TrialMonthlyPaymentPresenter: injectMembers takes a
 * GeneralAppPreferences from the stored provider and assigns it to the presenter's
 * preferencesBelly field through injectPreferencesBelly.
 */
package com.beldelor.hellobelly.view.general.paywalls.trial;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialMonthlyPaymentPresenter_MembersInjector
    implements MembersInjector<TrialMonthlyPaymentPresenter> {
  private final Provider<GeneralAppPreferences> preferencesBellyProvider;

  public TrialMonthlyPaymentPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesBellyProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<TrialMonthlyPaymentPresenter> create(
      Provider<GeneralAppPreferences> preferencesBellyProvider) {
    return new TrialMonthlyPaymentPresenter_MembersInjector(preferencesBellyProvider);
  }

  /**
   * Unlike the activity field of the same name, this presenter's preferencesBelly is typed
   * GeneralAppPreferences, and the value is stored as given.
   */
  public static void injectPreferencesBelly(TrialMonthlyPaymentPresenter instance,
      GeneralAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(TrialMonthlyPaymentPresenter instance) {
    // The provider is queried on each call, not at construction.
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
