/*
 * Builds BellyApiHeaders from BellyAppPreferences through BellyApiModule. Each get() call takes a
 * preferences object from its provider and hands it to the static proxyProvideApiHeaders, which
 * calls the module method and rejects a null result.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.BellyApiHeaders;
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BellyApiModule_ProvideApiHeadersFactory implements Provider<BellyApiHeaders> {
  private final BellyApiModule module;

  /**
   * Resolved lazily: the constructor only stores this provider, and get() queries it again on
   * every call.
   */
  private final Provider<BellyAppPreferences> preferencesProvider;

  public BellyApiModule_ProvideApiHeadersFactory(BellyApiModule module,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BellyApiHeaders get() {
    return proxyProvideApiHeaders(module, preferencesProvider.get());
  }

  public static BellyApiModule_ProvideApiHeadersFactory create(BellyApiModule module,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new BellyApiModule_ProvideApiHeadersFactory(module, preferencesProvider);
  }

  public static BellyApiHeaders proxyProvideApiHeaders(BellyApiModule instance,
      BellyAppPreferences preferences) {
    // Throws a NullPointerException if provideBellyApiHeaders returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBellyApiHeaders(preferences));
  }
}
