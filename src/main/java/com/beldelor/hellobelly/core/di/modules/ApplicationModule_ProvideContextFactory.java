/*
 * Supplies the application Context from an ApplicationModule. get() delegates to the static
 * proxyProvideContext, so both paths share the same null check.
 */
package com.beldelor.hellobelly.core.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ApplicationModule instance) {
    // A null from getApplicationContext raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getApplicationContext());
  }
}
