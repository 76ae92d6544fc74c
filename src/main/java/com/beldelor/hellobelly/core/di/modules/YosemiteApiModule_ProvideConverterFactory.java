/*
 * Supplies the Yosemite API Converter.Factory from YosemiteApiModule.provideConverter. It needs
 * only the module, and get() simply forwards to the static proxyProvideConverter.
 */
package com.beldelor.hellobelly.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class YosemiteApiModule_ProvideConverterFactory implements Provider<Converter.Factory> {
  private final YosemiteApiModule module;

  public YosemiteApiModule_ProvideConverterFactory(YosemiteApiModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return proxyProvideConverter(module);
  }

  public static YosemiteApiModule_ProvideConverterFactory create(YosemiteApiModule module) {
    return new YosemiteApiModule_ProvideConverterFactory(module);
  }

  public static Converter.Factory proxyProvideConverter(YosemiteApiModule instance) {
    // A null converter factory fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideConverter());
  }
}
