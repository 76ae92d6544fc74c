/*
 * Supplies an UnlockContentActivity with its BellyAppPreferences: the provider passed to the
 * constructor or create is kept, and each injectMembers call fetches a value from it and assigns
 * it to the activity's preferencesBelly field.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockContentActivity_MembersInjector
    implements MembersInjector<UnlockContentActivity> {
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public UnlockContentActivity_MembersInjector(
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<UnlockContentActivity> create(
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new UnlockContentActivity_MembersInjector(preferencesBellyProvider);
  }

  /**
   * Sets the field without a provider; the activity's field must be reachable from this package,
   * and a null value is stored unchecked.
   */
  public static void injectPreferencesBelly(UnlockContentActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(UnlockContentActivity instance) {
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
