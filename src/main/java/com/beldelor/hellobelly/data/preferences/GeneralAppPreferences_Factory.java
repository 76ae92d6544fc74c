/*
 * Supplies GeneralAppPreferences through the javax.inject Provider contract, building each one
 * from a Context obtained from the provider given at construction.
 */
package com.beldelor.hellobelly.data.preferences;

import android.content.Context;

import javax.inject.Provider;

public final class GeneralAppPreferences_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public GeneralAppPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeneralAppPreferences get() {
    // No caching: each get() pulls a Context and constructs a separate GeneralAppPreferences
    // object.
    return newInstance(contextProvider.get());
  }

  public static GeneralAppPreferences_Factory create(Provider<Context> contextProvider) {
    return new GeneralAppPreferences_Factory(contextProvider);
  }

  public static GeneralAppPreferences newInstance(Context context) {
    return new GeneralAppPreferences(context);
  }
}
