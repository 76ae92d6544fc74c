/*
 * Binds fragment_tips_baby_snap, a FrameLayout-rooted layout, and exposes two image views and the
 * root. inflate builds the tree and hands it to bind, which requires both images and throws with
 * the first missing id.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentTipsBabySnapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDad;

  @NonNull
  public final ImageView ivGooglePlay;

  /**
   * The same object as rootView, cast in bind, but public, so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private FragmentTipsBabySnapBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDad,
      @NonNull ImageView ivGooglePlay, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.ivDad = ivDad;
    this.ivGooglePlay = ivGooglePlay;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBabySnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned; parent only supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tips_baby_snap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBabySnapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_dad;
      ImageView ivDad = ViewBindings.findChildViewById(rootView, id);
      if (ivDad == null) {
        break missingId;
      }
      id = R.id.iv_google_play;
      ImageView ivGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePlay == null) {
        break missingId;
      }
      // This cast runs after both lookups, so a missing image is reported before a wrong root type
      // can raise ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new FragmentTipsBabySnapBinding((FrameLayout) rootView, ivDad, ivGooglePlay,
          rootFrame);
    }
    // id still holds the lookup that failed. If only iv_google_play is absent, the message ends in
    // id/iv_google_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
