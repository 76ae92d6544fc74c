/*
 * Supplies YosemiteApiHeaders from YosemiteApiModule.provideYosemiteApiHeaders. Unlike the Belly
 * and Tips header factories, it takes no preferences provider, so the module method receives no
 * inputs.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.core.network.headers.YosemiteApiHeaders;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YosemiteApiModule_ProvideApiHeadersFactory implements Provider<YosemiteApiHeaders> {
  private final YosemiteApiModule module;

  public YosemiteApiModule_ProvideApiHeadersFactory(YosemiteApiModule module) {
    this.module = module;
  }

  @Override
  public YosemiteApiHeaders get() {
    return proxyProvideApiHeaders(module);
  }

  public static YosemiteApiModule_ProvideApiHeadersFactory create(YosemiteApiModule module) {
    return new YosemiteApiModule_ProvideApiHeadersFactory(module);
  }

  public static YosemiteApiHeaders proxyProvideApiHeaders(YosemiteApiModule instance) {
    // Throws a NullPointerException if the module returns null headers.
    return Preconditions.checkNotNullFromProvides(instance.provideYosemiteApiHeaders());
  }
}
