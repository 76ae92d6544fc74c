/*
 * Binds the intro layout, whose single exposed view, content, is the FrameLayout root itself; with
 * no child lookups, bind has no missing-id path.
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

public final class ActivityTipsIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityTipsIntroBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tips_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsIntroBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView even though the parameter is
    // marked @NonNull, since that annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and the root are the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityTipsIntroBinding((FrameLayout) rootView, content);
  }
}
