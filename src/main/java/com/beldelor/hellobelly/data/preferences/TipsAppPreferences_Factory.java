/*
 * Builds TipsAppPreferences in two steps: construct it with a Context, then set its appPreferences
 * field to a BellyAppPreferences through TipsAppPreferences_MembersInjector. Both dependencies
 * come from providers held since construction.
 */
package com.beldelor.hellobelly.data.preferences;

import android.content.Context;

import javax.inject.Provider;

public final class TipsAppPreferences_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<BellyAppPreferences> bellyAppPreferencesProvider;

  public TipsAppPreferences_Factory(Provider<Context> contextProvider,
      Provider<BellyAppPreferences> bellyAppPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.bellyAppPreferencesProvider = bellyAppPreferencesProvider;
  }

  @Override
  public TipsAppPreferences get() {
    // appPreferences is assigned only after the constructor returns, overwriting whatever the
    // constructor left in that field.
    TipsAppPreferences instance = newInstance(contextProvider.get());
    TipsAppPreferences_MembersInjector.injectBellyAppPreferences(instance, bellyAppPreferencesProvider.get());
    return instance;
  }

  public static TipsAppPreferences_Factory create(Provider<Context> contextProvider,
      Provider<BellyAppPreferences> bellyAppPreferencesProvider) {
    return new TipsAppPreferences_Factory(contextProvider, bellyAppPreferencesProvider);
  }

  /**
   * Performs only the constructor step, so callers using it directly get no appPreferences
   * injection.
   */
  public static TipsAppPreferences newInstance(Context context) {
    return new TipsAppPreferences(context);
  }
}
