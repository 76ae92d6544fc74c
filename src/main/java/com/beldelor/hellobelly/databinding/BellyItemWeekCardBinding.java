/*
 * Gives typed access to a week tip card: the CardView container, its image, a lock icon and a
 * title. inflate builds belly_item_week_card and delegates to bind. bind resolves the four
 * children in the order the fields are declared and throws naming the first one that is absent.
 * The lock icon is only exposed; whether it shows is up to the caller.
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
 * Binding for belly_item_week_card, a tip card of a week.
 */
public final class BellyItemWeekCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CardView, so a layout whose card_container is another view class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView ivCardImage;

  /**
   * Shares the id iv_card_lock with the meditation item; lookups stay within this root, so the two
   * layouts do not interfere.
   */
  @NonNull
  public final ImageView ivCardLock;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  private BellyItemWeekCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardContainer, @NonNull ImageView ivCardImage, @NonNull ImageView ivCardLock, @NonNull AppCompatTextView tvCardTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivCardImage = ivCardImage;
    this.ivCardLock = ivCardLock;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemWeekCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemWeekCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.belly_item_week_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemWeekCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order matches field order here, so the first missing field in declaration order is
      // the one reported.
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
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

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new BellyItemWeekCardBinding((FrameLayout) rootView, cardContainer, ivCardImage, ivCardLock, tvCardTitle);
    }
    // For a missing container the message names card_container, in the form
    // package:id/card_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
