/*
 * Supplies BellyAppPreferences through the javax.inject Provider contract, constructing each one
 * from a Context taken from the held provider.
 */
package com.beldelor.hellobelly.data.preferences;

import android.content.Context;

import javax.inject.Provider;

public final class BellyAppPreferences_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public BellyAppPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BellyAppPreferences get() {
    // Every call fetches a Context anew and builds a fresh instance; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static BellyAppPreferences_Factory create(Provider<Context> contextProvider) {
    return new BellyAppPreferences_Factory(contextProvider);
  }

  public static BellyAppPreferences newInstance(Context context) {
    return new BellyAppPreferences(context);
  }
}
