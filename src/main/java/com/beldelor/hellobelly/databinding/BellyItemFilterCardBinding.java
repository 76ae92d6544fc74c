/*
 * Binds the tip card layout's views into typed fields for the grids. Either inflate overload
 * inflates the card, attaches it only on request, then calls bind, which locates the five child
 * views by id and throws a NullPointerException naming the first one not found. The root view is
 * cast to CardView, so a layout whose top element is anything else fails with ClassCastException
 * in bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_filter_card, a tip card in the favourites, search and tags grids.
 */
public final class BellyItemFilterCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout cardFrame;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivCardLock;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView week;

  private BellyItemFilterCardBinding(@NonNull CardView rootView, @NonNull FrameLayout cardFrame, @NonNull ImageView ivCardImage, @NonNull ImageView ivCardLock, @NonNull AppCompatTextView title, @NonNull AppCompatTextView week) {
    this.rootView = rootView;
    this.cardFrame = cardFrame;
    this.ivCardImage = ivCardImage;
    this.ivCardLock = ivCardLock;
    this.title = title;
    this.week = week;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the card to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the card itself, which bind must
    // receive; addView below does the attaching instead.
    View root = inflater.inflate(R.layout.belly_item_filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemFilterCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup goes card_frame, iv_card_image, iv_card_lock, title, week; only the first gap is
      // reported even if several views are missing.
      id = R.id.card_frame;
      FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.iv_card_image;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.iv_card_lock;
      ImageView ivCardLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLock == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week;
      AppCompatTextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new BellyItemFilterCardBinding((CardView) rootView, cardFrame, ivCardImage, ivCardLock, title, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
