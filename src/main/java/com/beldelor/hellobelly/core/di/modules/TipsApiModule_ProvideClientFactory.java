/*
 * Produces the Tips API OkHttpClient. get() resolves TipsApiHeaders from its provider, and
 * TipsApiModule.provideOkHttpClient then builds the client from those headers through
 * proxyProvideClient.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.TipsApiHeaders;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TipsApiModule_ProvideClientFactory implements Provider<OkHttpClient> {
  private final TipsApiModule module;

  /**
   * Queried once per get(), before the client is built.
   */
  private final Provider<TipsApiHeaders> headersProvider;

  public TipsApiModule_ProvideClientFactory(TipsApiModule module,
      Provider<TipsApiHeaders> headersProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideClient(module, headersProvider.get());
  }

  public static TipsApiModule_ProvideClientFactory create(TipsApiModule module,
      Provider<TipsApiHeaders> headersProvider) {
    return new TipsApiModule_ProvideClientFactory(module, headersProvider);
  }

  public static OkHttpClient proxyProvideClient(TipsApiModule instance,
      TipsApiHeaders headers) {
    // A null client from the module ends in a NullPointerException here and is not passed on to
    // the place it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(headers));
  }
}
