/*
 * Binds the tips card search layout's views into one object of final typed references. inflate
 * creates the tree and passes its root to bind, or callers pass an existing root to bind. bind
 * checks seven ids in a fixed order and throws with the name of the first absent one. It casts the
 * root to RelativeLayout only after all seven are found, and the binding exposes the root and five
 * of those views.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Created only by bind, so its fields are never null.
 */
public final class ActivityTipsCardSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptySearch;

  @NonNull
  public final LinearLayout layoutEmptyStart;

  @NonNull
  public final RecyclerView rvSearchCards;

  @NonNull
  public final Toolbar toolbarSearch;

  @NonNull
  public final AppCompatTextView tvEmptySearch;

  /**
   * Receives all seven checked views plus the root, and stores the root and five of them.
   */
  private ActivityTipsCardSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMomDad, @NonNull LinearLayout layoutEmptySearch,
      @NonNull LinearLayout layoutEmptyStart, @NonNull RecyclerView rvSearchCards,
      @NonNull Toolbar toolbarSearch, @NonNull AppCompatTextView tvEmptySearch,
      @NonNull AppCompatTextView tvFilterCards) {
    this.rootView = rootView;
    this.layoutEmptySearch = layoutEmptySearch;
    this.layoutEmptyStart = layoutEmptyStart;
    this.rvSearchCards = rvSearchCards;
    this.toolbarSearch = toolbarSearch;
    this.tvEmptySearch = tvEmptySearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so attachment happens only below and only if requested; parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_tips_card_search, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsCardSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it is the absent one; if only
      // rv_search_cards is absent, three lookups pass and id ends as R.id.rv_search_cards.
      id = R.id.iv_mom_dad;
      ImageView ivMomDad = ViewBindings.findChildViewById(rootView, id);
      if (ivMomDad == null) {
        break missingId;
      }

      id = R.id.layout_empty_search;
      LinearLayout layoutEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptySearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_start;
      LinearLayout layoutEmptyStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStart == null) {
        break missingId;
      }

      id = R.id.rv_search_cards;
      RecyclerView rvSearchCards = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchCards == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      Toolbar toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      AppCompatTextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_filter_cards;
      AppCompatTextView tvFilterCards = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCards == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails with a
      // ClassCastException after every id was found.
      return new ActivityTipsCardSearchBinding((RelativeLayout) rootView, ivMomDad,
          layoutEmptySearch, layoutEmptyStart, rvSearchCards, toolbarSearch, tvEmptySearch,
          tvFilterCards);
    }
    // Resource name of the failed id, for example one ending in id/toolbar_search, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
