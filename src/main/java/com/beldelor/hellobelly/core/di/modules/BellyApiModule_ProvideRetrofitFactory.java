/*
 * Assembles the Belly API Retrofit instance from an OkHttpClient and a Converter.Factory. get()
 * resolves the client first and the converter factory second, then hands both to
 * BellyApiModule.provideRetrofit through proxyProvideRetrofit. Callers that already hold both
 * arguments can use the static proxy and skip the providers.
 */
package com.beldelor.hellobelly.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BellyApiModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final BellyApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Paired with clientProvider, and both are resolved on each get() call in argument order.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public BellyApiModule_ProvideRetrofitFactory(BellyApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, clientProvider.get(), converterFactoryProvider.get());
  }

  public static BellyApiModule_ProvideRetrofitFactory create(BellyApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new BellyApiModule_ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider);
  }

  public static Retrofit proxyProvideRetrofit(BellyApiModule instance, OkHttpClient client,
      Converter.Factory converterFactory) {
    // Throws a NullPointerException if provideRetrofit returns null, so a broken Retrofit setup
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, converterFactory));
  }
}
