/*
 * Sets the appPreferences field of an existing TipsAppPreferences to a BellyAppPreferences, either
 * from the held provider via injectMembers or from a caller-supplied value via the static method.
 */
package com.beldelor.hellobelly.data.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsAppPreferences_MembersInjector implements MembersInjector<TipsAppPreferences> {
  private final Provider<BellyAppPreferences> bellyAppPreferencesProvider;

  public TipsAppPreferences_MembersInjector(
      Provider<BellyAppPreferences> bellyAppPreferencesProvider) {
    this.bellyAppPreferencesProvider = bellyAppPreferencesProvider;
  }

  @Override
  public void injectMembers(TipsAppPreferences instance) {
    injectBellyAppPreferences(instance, bellyAppPreferencesProvider.get());
  }

  public static void injectBellyAppPreferences(TipsAppPreferences instance,
      BellyAppPreferences bellyAppPreferences) {
    // Direct field write; a null argument is stored unchanged.
    instance.appPreferences = bellyAppPreferences;
  }
}
