/*
 * Hands out one lazily built, shared RxBus_Factory from create(); each get() or newInstance() call
 * constructs a separate RxBus, so whether a bus is shared depends on the caller.
 */
package com.beldelor.hellobelly.rxbus;

import javax.inject.Provider;

public final class RxBus_Factory implements Provider<RxBus> {
  @Override
  public RxBus get() {
    return newInstance();
  }

  public static RxBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxBus newInstance() {
    return new RxBus();
  }

  private static final class InstanceHolder {
    private static final RxBus_Factory INSTANCE = new RxBus_Factory();
  }
}
