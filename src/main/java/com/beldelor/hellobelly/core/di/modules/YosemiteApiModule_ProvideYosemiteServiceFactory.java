/*
 * Turns a Retrofit instance into the YosemiteApi service. get() fetches Retrofit from its provider
 * and passes it to YosemiteApiModule.provideYosemiteApi through the static
 * proxyProvideYosemiteApi.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.api.YosemiteApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class YosemiteApiModule_ProvideYosemiteServiceFactory implements Provider<YosemiteApi> {
  private final YosemiteApiModule module;

  /**
   * Queried on every get(). The constructor only stores it, so no Retrofit is requested when the
   * factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public YosemiteApiModule_ProvideYosemiteServiceFactory(YosemiteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public YosemiteApi get() {
    return proxyProvideYosemiteApi(module, retrofitProvider.get());
  }

  public static YosemiteApiModule_ProvideYosemiteServiceFactory create(YosemiteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new YosemiteApiModule_ProvideYosemiteServiceFactory(module, retrofitProvider);
  }

  public static YosemiteApi proxyProvideYosemiteApi(YosemiteApiModule instance, Retrofit retrofit) {
    // A null YosemiteApi from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideYosemiteApi(retrofit));
  }
}
