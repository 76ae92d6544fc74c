/*
 * Binds the card tags screen's layout to typed view fields. An inflate method builds the layout
 * and passes its root to bind, or bind is called on a root the caller already has. bind looks up
 * each required child by ID in a fixed order and throws, naming the first one that is absent. If
 * every lookup succeeds, it hands the found views to the private constructor.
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

public final class ActivityBellyCardTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView tagsCards;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBellyCardTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMomDad, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvTagsCards, @NonNull Toolbar toolbarTags,
      @NonNull AppCompatTextView tvFilterCards) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.tagsCards = rvTagsCards;
    this.toolbar = toolbarTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyCardTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyCardTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which bind
    // needs. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_belly_card_tags, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyCardTagsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that failed, so the
    // message below names the first missing view in lookup order.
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

      id = R.id.rv_tags_cards;
      RecyclerView rvTagsCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTagsCards == null) {
        break missingId;
      }

      id = R.id.toolbar_tags;
      Toolbar toolbarTags = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTags == null) {
        break missingId;
      }

      id = R.id.tv_filter_cards;
      AppCompatTextView tvFilterCards = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCards == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, when the root
      // passed in is not a RelativeLayout.
      return new ActivityBellyCardTagsBinding((RelativeLayout) rootView, ivMomDad, layoutEmpty,
          rvTagsCards, toolbarTags, tvFilterCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
