/*
 * Binds fragment_tips_month_cards, a FrameLayout with a progress image and a RecyclerView of
 * cards. inflate builds the tree and delegates to bind, which checks iv_progress_loader and then
 * rv_cards and throws naming the first one absent. The root is stored twice, privately for getRoot
 * and publicly as rootFrame.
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

public final class FragmentTipsMonthCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProgressLoader;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView rvCards;

  /**
   * cardsRecycler becomes the public rvCards; rootView and rootFrame are the same FrameLayout.
   */
  private FragmentTipsMonthCardsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProgressLoader, @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.ivProgressLoader = ivProgressLoader;
    this.rootFrame = rootFrame;
    this.rvCards = cardsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsMonthCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value while parent still supplies layout
    // params; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_tips_month_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsMonthCardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_progress_loader;
      ImageView ivProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLoader == null) {
        break missingId;
      }
      // A non-FrameLayout root throws ClassCastException here, after the loader check but before
      // rv_cards is looked up.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rv_cards;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      return new FragmentTipsMonthCardsBinding((FrameLayout) rootView, ivProgressLoader, rootFrame,
          cardsRecycler);
    }
    // If both views are missing, only iv_progress_loader is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
