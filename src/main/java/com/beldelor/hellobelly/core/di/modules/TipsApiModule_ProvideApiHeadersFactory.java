/*
 * Builds TipsApiHeaders from TipsAppPreferences through TipsApiModule. Each get() takes
 * preferences from its provider and passes them to the static proxyProvideApiHeaders, which calls
 * provideTipsApiHeaders and rejects a null result.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.TipsApiHeaders;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TipsApiModule_ProvideApiHeadersFactory implements Provider<TipsApiHeaders> {
  private final TipsApiModule module;

  /**
   * Resolved lazily: the constructor only stores it, and get() queries it on every call.
   */
  private final Provider<TipsAppPreferences> preferencesProvider;

  public TipsApiModule_ProvideApiHeadersFactory(TipsApiModule module,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TipsApiHeaders get() {
    return proxyProvideApiHeaders(module, preferencesProvider.get());
  }

  public static TipsApiModule_ProvideApiHeadersFactory create(TipsApiModule module,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new TipsApiModule_ProvideApiHeadersFactory(module, preferencesProvider);
  }

  public static TipsApiHeaders proxyProvideApiHeaders(TipsApiModule instance,
      TipsAppPreferences preferences) {
    // Throws a NullPointerException when the module returns null headers.
    return Preconditions.checkNotNullFromProvides(instance.provideTipsApiHeaders(preferences));
  }
}
