/*
 * Supplies the Retrofit Converter.Factory for the Belly API straight from
 * BellyApiModule.provideConverter, with no dependency but the module, through get() or the static
 * proxyProvideConverter.
 */
package com.beldelor.hellobelly.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class BellyApiModule_ProvideConverterFactory implements Provider<Converter.Factory> {
  private final BellyApiModule module;

  public BellyApiModule_ProvideConverterFactory(BellyApiModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return proxyProvideConverter(module);
  }

  public static BellyApiModule_ProvideConverterFactory create(BellyApiModule module) {
    return new BellyApiModule_ProvideConverterFactory(module);
  }

  public static Converter.Factory proxyProvideConverter(BellyApiModule instance) {
    // A null converter factory from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConverter());
  }
}
