/*
 * Binds the fragment_belly_bottom_no_rush layout, whose root is a CoordinatorLayout, exposing the
 * close arrow image and the tv_got_it text view as typed fields. inflate inflates without
 * attaching, optionally adds the root to parent, and then hands it to bind. bind verifies five
 * child ids in order and builds the binding only if all of them are found.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyBottomNoRushBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivArrowClose;

  @NonNull
  public final AppCompatTextView tvGotIt;

  private FragmentBellyBottomNoRushBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull CoordinatorLayout container, @NonNull ImageView imageView,
      @NonNull ImageView ivArrowClose, @NonNull AppCompatTextView tvGotIt) {
    this.rootView = rootView;
    this.ivArrowClose = ivArrowClose;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyBottomNoRushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and the false flag keeps the returned view as the
    // layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_belly_bottom_no_rush, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since it is dereferenced here without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyBottomNoRushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      // The root itself serves as the container, so it is checked by this cast rather than by an
      // id lookup. The cast fails with ClassCastException when the root is not a
      // CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_close;
      ImageView ivArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowClose == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      return new FragmentBellyBottomNoRushBinding((CoordinatorLayout) rootView, appCompatTextView,
          appCompatTextView2, container, imageView, ivArrowClose, tvGotIt);
    }
    // If R.id.imageView is the only id missing, id still holds it at the break, so the exception
    // message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
