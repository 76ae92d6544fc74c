/*
 * Supplies the Tips API Converter.Factory from TipsApiModule.provideConverter, needing only the
 * module, through get() or the static proxyProvideConverter.
 */
package com.beldelor.hellobelly.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class TipsApiModule_ProvideConverterFactory implements Provider<Converter.Factory> {
  private final TipsApiModule module;

  public TipsApiModule_ProvideConverterFactory(TipsApiModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return proxyProvideConverter(module);
  }

  public static TipsApiModule_ProvideConverterFactory create(TipsApiModule module) {
    return new TipsApiModule_ProvideConverterFactory(module);
  }

  public static Converter.Factory proxyProvideConverter(TipsApiModule instance) {
    // Rejects a null converter factory with a NullPointerException before it can be injected
    // anywhere.
    return Preconditions.checkNotNullFromProvides(instance.provideConverter());
  }
}
