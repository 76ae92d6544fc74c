/*
 * Supplies BellyDataRepository objects by running only the no-argument constructor, returning a
 * new one on each get() call.
 */
package com.beldelor.hellobelly.data.repositories;

import javax.inject.Provider;

public final class BellyDataRepository_Factory implements Provider {
  @Override
  public BellyDataRepository get() {
    return newInstance();
  }

  public static BellyDataRepository newInstance() {
    return new BellyDataRepository();
  }
}
