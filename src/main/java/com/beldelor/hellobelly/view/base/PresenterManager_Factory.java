package com.beldelor.hellobelly.view.base;

import javax.inject.Provider;

/**
 * Every get() returns a fresh PresenterManager, so a single shared manager depends on the component
 * scoping this binding.
 */
public final class PresenterManager_Factory implements Provider<PresenterManager> {
  @Override
  public PresenterManager get() {
    return newInstance();
  }

  public static PresenterManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PresenterManager newInstance() {
    return new PresenterManager();
  }

  private static final class InstanceHolder {
    private static final PresenterManager_Factory INSTANCE = new PresenterManager_Factory();
  }
}
