/*
 * Provides the TipsApi service directly from an OkHttpClient and a Converter.Factory, with no
 * Retrofit provider in between: TipsApiModule.provideTipsApi receives both and returns the API.
 * get() resolves the client before the converter factory on each call. The static
 * proxyProvideParentalTipsApi lets callers that already hold both values skip the factory object.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.api.TipsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class TipsApiModule_ProvideParentalTipsApiFactory implements Provider<TipsApi> {
  private final TipsApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Both providers are stored unresolved and are queried only inside get().
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  public TipsApiModule_ProvideParentalTipsApiFactory(TipsApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public TipsApi get() {
    return proxyProvideParentalTipsApi(module, clientProvider.get(), converterFactoryProvider.get());
  }

  public static TipsApiModule_ProvideParentalTipsApiFactory create(TipsApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new TipsApiModule_ProvideParentalTipsApiFactory(module, clientProvider, converterFactoryProvider);
  }

  public static TipsApi proxyProvideParentalTipsApi(TipsApiModule instance, OkHttpClient client,
      Converter.Factory converterFactory) {
    // A null TipsApi from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTipsApi(client, converterFactory));
  }
}
