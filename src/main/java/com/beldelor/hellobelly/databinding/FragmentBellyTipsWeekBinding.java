/*
 * Binds the weekly tips layout, which has a FrameLayout root, an image used as a progress loader
 * and a RecyclerView of cards. inflate inflates R.layout.fragment_belly_tips_week detached and
 * passes it to bind. bind checks iv_progress_loader, then rrv_cards, and throws a
 * NullPointerException naming the first one it does not find.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyTipsWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes both from one cast of the root.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * An ImageView rather than a ProgressBar, found by the iv_progress_loader id.
   */
  @NonNull
  public final ImageView ivProgressLoader;

  @NonNull
  public final RecyclerView rrvCards;

  private FragmentBellyTipsWeekBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivProgressLoader,
      @NonNull RecyclerView rrvCards) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivProgressLoader = ivProgressLoader;
    this.rrvCards = rrvCards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyTipsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_tips_week, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyTipsWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_progress_loader;
      ImageView ivProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLoader == null) {
        break missingId;
      }

      // Not a lookup, so it adds no missing-view check. A root that is not a FrameLayout throws a
      // ClassCastException here.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.rrv_cards;
      RecyclerView rrvCards = ViewBindings.findChildViewById(rootView, id);
      if (rrvCards == null) {
        break missingId;
      }

      // Reached only after both child lookups returned views.
      return new FragmentBellyTipsWeekBinding((FrameLayout) rootView, contentLayout,
          ivProgressLoader, rrvCards);
    }
    // Names the failing view by resource name, so the message reads as the id, not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
