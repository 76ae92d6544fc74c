/*
 * Gives the tags screen typed access to its views: it inflates R.layout.activity_tips_card_tags,
 * or accepts a tree inflated elsewhere, and resolves the views it needs by id. Both inflate
 * overloads finish in bind, which either returns an instance holding the root, the empty-state
 * LinearLayout, the grid list and the toolbar, or throws naming the first id it could not find.
 * The instance holds nothing beyond those final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.GridRecyclerView;

public final class ActivityTipsCardTagsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyStart;

  @NonNull
  public final GridRecyclerView rvTagsCards;

  @NonNull
  public final Toolbar toolbarTags;

  private ActivityTipsCardTagsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMomDad,
      @NonNull LinearLayout layoutEmptyStart, @NonNull GridRecyclerView rvTagsCards,
      @NonNull Toolbar toolbarTags, @NonNull AppCompatTextView tvFilterCards) {
    this.rootView = rootView;
    this.layoutEmptyStart = layoutEmptyStart;
    this.rvTagsCards = rvTagsCards;
    this.toolbarTags = toolbarTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsCardTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsCardTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tips_card_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsCardTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing view in this
    // order; if iv_mom_dad and toolbar_tags were both absent, only iv_mom_dad would be reported.
    missingId: {
      id = R.id.iv_mom_dad;
      ImageView ivMomDad = ViewBindings.findChildViewById(rootView, id);
      if (ivMomDad == null) {
        break missingId;
      }

      id = R.id.layout_empty_start;
      LinearLayout layoutEmptyStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStart == null) {
        break missingId;
      }

      id = R.id.rv_tags_cards;
      GridRecyclerView rvTagsCards = ViewBindings.findChildViewById(rootView, id);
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

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityTipsCardTagsBinding((RelativeLayout) rootView, ivMomDad, layoutEmptyStart,
          rvTagsCards, toolbarTags, tvFilterCards);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.beldelor.hellobelly:id/rv_tags_cards, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
