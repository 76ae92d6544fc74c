/*
 * Wraps the root of the not so fast week card without looking up any children, so the binding
 * exposes nothing but getRoot. inflate builds belly_item_week_card_not_so_fast and passes the root
 * to bind, which only checks for null and casts.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_week_card_not_so_fast, the "not so fast" card closing a week. It looks
 * up no child views.
 */
public final class BellyItemWeekCardNotSoFastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BellyItemWeekCardNotSoFastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemWeekCardNotSoFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemWeekCardNotSoFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.belly_item_week_card_not_so_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemWeekCardNotSoFastBinding bind(@NonNull View rootView) {
    // With no child lookups, there are two ways to fail: a null root gives NullPointerException
    // with the message rootView, and a root that is not a FrameLayout gives ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BellyItemWeekCardNotSoFastBinding((FrameLayout) rootView);
  }
}
