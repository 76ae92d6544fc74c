/*
 * Binds the onboarding layout, whose root is itself a FrameLayout, and exposes that one view both
 * through getRoot and as container. Inflation follows the same path as the other bindings and ends
 * in bind.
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

public final class ActivityBellyOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityBellyOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_belly_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyOnboardingBinding bind(@NonNull View rootView) {
    // Without this check both casts below would accept null and build a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityBellyOnboardingBinding((FrameLayout) rootView, container);
  }
}
