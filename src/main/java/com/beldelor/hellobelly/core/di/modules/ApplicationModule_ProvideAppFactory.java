/*
 * Supplies the PGApp held by an ApplicationModule for injection, either through get() on a factory
 * that stores the module or statically through proxyProvideApp.
 */
package com.beldelor.hellobelly.core.di.modules;

import com.beldelor.hellobelly.PGApp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppFactory implements Provider<PGApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PGApp get() {
    return proxyProvideApp(module);
  }

  public static ApplicationModule_ProvideAppFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppFactory(module);
  }

  public static PGApp proxyProvideApp(ApplicationModule instance) {
    // Throws a NullPointerException if getApplication returns null, so a missing app fails here
    // and not later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
