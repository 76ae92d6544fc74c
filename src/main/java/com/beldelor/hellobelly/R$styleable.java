package com.beldelor.hellobelly;

/** Styleable attribute arrays. */
public final class R$styleable {
  /**
   * Holds exactly one attribute id, so index 0 is the only valid index.
   */
  public static final int[] attrs = { 2130969433 };
}
