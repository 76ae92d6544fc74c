/*
 * Gives the card search screen typed access to its empty-state layout, its results list and its
 * toolbar. inflate builds the view tree from the search layout and delegates to bind. bind finds
 * each required child by ID and fails fast on the first one absent. Only after all are found does
 * it construct the binding around the RelativeLayout root.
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

public final class ActivityBellyCardsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView searchCards;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBellyCardsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMomDad, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvSearchCards, @NonNull Toolbar toolbarSearch,
      @NonNull AppCompatTextView tvFilterCards) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.searchCards = rvSearchCards;
    this.toolbar = toolbarSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyCardsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root have no container to resolve
    // against. Callers that need them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyCardsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root handed to bind; attaching,
    // when asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_belly_cards_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyCardsSearchBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order listed. If both rv_search_cards and toolbar_search are absent,
    // id holds R.id.rv_search_cards when control leaves the block, so only that name is reported.
    missingId: {
      id = R.id.iv_mom_dad;
      ImageView ivMomDad = ViewBindings.findChildViewById(rootView, id);
      if (ivMomDad == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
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

      id = R.id.tv_filter_cards;
      AppCompatTextView tvFilterCards = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCards == null) {
        break missingId;
      }

      // The root cast throws ClassCastException instead of the NullPointerException below when the
      // layout's top view is not a RelativeLayout.
      return new ActivityBellyCardsSearchBinding((RelativeLayout) rootView, ivMomDad, layoutEmpty,
          rvSearchCards, toolbarSearch, tvFilterCards);
    }
    // getResourceName turns the int ID into its full resource name so that the message is
    // readable. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
