/*
 * Assembles the Yosemite Retrofit instance from an OkHttpClient and a Converter.Factory. On each
 * get() it resolves the client, then the converter factory, and passes both to
 * YosemiteApiModule.provideRetrofit through proxyProvideRetrofit. The static proxy accepts
 * ready-made arguments, so callers that already hold them can skip the providers.
 */
package com.beldelor.hellobelly.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class YosemiteApiModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final YosemiteApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Resolved after clientProvider in get(), matching the argument order of provideRetrofit.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public YosemiteApiModule_ProvideRetrofitFactory(YosemiteApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, clientProvider.get(), converterFactoryProvider.get());
  }

  public static YosemiteApiModule_ProvideRetrofitFactory create(YosemiteApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new YosemiteApiModule_ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider);
  }

  public static Retrofit proxyProvideRetrofit(YosemiteApiModule instance, OkHttpClient client,
      Converter.Factory converterFactory) {
    // Throws a NullPointerException if provideRetrofit returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, converterFactory));
  }
}
