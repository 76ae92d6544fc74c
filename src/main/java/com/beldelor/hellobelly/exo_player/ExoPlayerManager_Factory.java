/*
 * Supplies ExoPlayerManager objects for dependency injection: create() hands out one shared
 * factory, while each get() call builds a fresh manager through newInstance(), so nothing here
 * caches the manager.
 */
package com.beldelor.hellobelly.exo_player;

import javax.inject.Provider;

public final class ExoPlayerManager_Factory implements Provider<ExoPlayerManager> {
  @Override
  public ExoPlayerManager get() {
    return newInstance();
  }

  public static ExoPlayerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExoPlayerManager newInstance() {
    return new ExoPlayerManager();
  }

  private static final class InstanceHolder {
    private static final ExoPlayerManager_Factory INSTANCE = new ExoPlayerManager_Factory();
  }
}
