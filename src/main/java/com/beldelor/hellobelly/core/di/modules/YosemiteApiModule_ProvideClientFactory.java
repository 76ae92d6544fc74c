/*
 * Produces the Yosemite API OkHttpClient. Each get() resolves YosemiteApiHeaders from its provider
 * and passes them to YosemiteApiModule.provideOkHttpClient through the static proxyProvideClient,
 * which rejects a null client.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.YosemiteApiHeaders;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class YosemiteApiModule_ProvideClientFactory implements Provider<OkHttpClient> {
  private final YosemiteApiModule module;

  /**
   * Stored at construction and queried only in get(), once per call.
   */
  private final Provider<YosemiteApiHeaders> headersProvider;

  public YosemiteApiModule_ProvideClientFactory(YosemiteApiModule module,
      Provider<YosemiteApiHeaders> headersProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideClient(module, headersProvider.get());
  }

  public static YosemiteApiModule_ProvideClientFactory create(YosemiteApiModule module,
      Provider<YosemiteApiHeaders> headersProvider) {
    return new YosemiteApiModule_ProvideClientFactory(module, headersProvider);
  }

  public static OkHttpClient proxyProvideClient(YosemiteApiModule instance,
      YosemiteApiHeaders headers) {
    // A null result from provideOkHttpClient raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(headers));
  }
}
