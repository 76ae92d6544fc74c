/*
 * Produces the OkHttpClient for the Belly API from BellyApiHeaders. get() first resolves the
 * headers from headersProvider, then passes them to BellyApiModule.provideOkHttpClient through the
 * static proxyProvideClient, which rejects null.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.BellyApiHeaders;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BellyApiModule_ProvideClientFactory implements Provider<OkHttpClient> {
  private final BellyApiModule module;

  /**
   * Called once per get(), so the headers are resolved before the client is built.
   */
  private final Provider<BellyApiHeaders> headersProvider;

  public BellyApiModule_ProvideClientFactory(BellyApiModule module,
      Provider<BellyApiHeaders> headersProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideClient(module, headersProvider.get());
  }

  public static BellyApiModule_ProvideClientFactory create(BellyApiModule module,
      Provider<BellyApiHeaders> headersProvider) {
    return new BellyApiModule_ProvideClientFactory(module, headersProvider);
  }

  public static OkHttpClient proxyProvideClient(BellyApiModule instance,
      BellyApiHeaders headers) {
    // A null from provideOkHttpClient ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(headers));
  }
}
