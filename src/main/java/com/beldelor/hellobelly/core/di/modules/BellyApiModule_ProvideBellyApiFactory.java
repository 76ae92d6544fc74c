/*
 * Turns a Retrofit instance into the BellyApi service through BellyApiModule.provideBellyApi.
 * get() pulls Retrofit from its provider on each call, so the Retrofit dependency is resolved
 * before the API is built.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.api.BellyApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BellyApiModule_ProvideBellyApiFactory implements Provider<BellyApi> {
  private final BellyApiModule module;

  /**
   * Queried once per get(); whether the same Retrofit comes back each time depends on how this
   * provider is bound.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BellyApiModule_ProvideBellyApiFactory(BellyApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BellyApi get() {
    return proxyProvideBellyApi(module, retrofitProvider.get());
  }

  public static BellyApiModule_ProvideBellyApiFactory create(BellyApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BellyApiModule_ProvideBellyApiFactory(module, retrofitProvider);
  }

  public static BellyApi proxyProvideBellyApi(BellyApiModule instance, Retrofit retrofit) {
    // A null API from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBellyApi(retrofit));
  }
}
