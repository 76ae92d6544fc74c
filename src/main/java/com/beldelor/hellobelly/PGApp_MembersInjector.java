/*
 * Copies two preference objects into a PGApp's fields. injectMembers pulls one instance from each
 * stored Provider and hands it to the matching static setter, which writes the field directly.
 */
package com.beldelor.hellobelly;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PGApp_MembersInjector implements MembersInjector<PGApp> {
  @Override
  public void injectMembers(PGApp instance) {
    // Each get() runs when a PGApp is injected, not when this injector is built, so the providers
    // are consulted once per injectMembers call.
    injectGeneralAppPreferences(instance, generalAppPreferencesProvider.get());
    injectBellyAppPreferences(instance, bellyAppPreferencesProvider.get());
  }

  public static MembersInjector<PGApp> create(
      Provider<GeneralAppPreferences> generalAppPreferencesProvider,
      Provider<BellyAppPreferences> bellyAppPreferencesProvider) {
    // create is the only way to obtain an injector, since the constructor is private.
    return new PGApp_MembersInjector(generalAppPreferencesProvider, bellyAppPreferencesProvider);
  }

  public static void injectGeneralAppPreferences(PGApp instance,
      GeneralAppPreferences generalAppPreferences) {
    // The static setters can also be called with a ready value; they assign the field as given,
    // with no null check of their own.
    instance.preferencesGeneral = generalAppPreferences;
  }

  public static void injectBellyAppPreferences(PGApp instance,
      BellyAppPreferences bellyAppPreferences) {
    instance.preferencesBelly = bellyAppPreferences;
  }

  private PGApp_MembersInjector(Provider<GeneralAppPreferences> generalAppPreferencesProvider,
      Provider<BellyAppPreferences> bellyAppPreferencesProvider) {
    this.generalAppPreferencesProvider = generalAppPreferencesProvider;
    this.bellyAppPreferencesProvider = bellyAppPreferencesProvider;
  }

  private final Provider<GeneralAppPreferences> generalAppPreferencesProvider;

  private final Provider<BellyAppPreferences> bellyAppPreferencesProvider;
}
