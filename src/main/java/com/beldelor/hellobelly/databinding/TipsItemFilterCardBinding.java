/*
 * Maps the tips_item_filter_card layout, a SquareCardView root, to five child views: a content
 * FrameLayout, a SquareImageView, a lock ImageView, and month and title text views. inflate builds
 * the card and calls bind. bind checks the children in a fixed order, and the first absent one
 * decides which id the thrown exception names. The returned instance holds the root and all five
 * children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.tips.SquareCardView;
import com.beldelor.hellobelly.views.tips.SquareImageView;

public final class TipsItemFilterCardBinding implements ViewBinding {
  /**
   * Declared as SquareCardView, so getRoot hands back the concrete card type rather than a plain
   * View.
   */
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final FrameLayout cardContent;

  @NonNull
  public final SquareImageView ivCardImage;

  @NonNull
  public final ImageView ivCardLock;

  @NonNull
  public final AppCompatTextView cardMonth;

  @NonNull
  public final AppCompatTextView cardTitle;

  private TipsItemFilterCardBinding(@NonNull SquareCardView rootView,
      @NonNull FrameLayout cardContent, @NonNull SquareImageView cardImage,
      @NonNull ImageView cardLock, @NonNull AppCompatTextView cardMonth,
      @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivCardImage = cardImage;
    this.ivCardLock = cardLock;
    this.cardMonth = cardMonth;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsItemFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching; the addView below attaches it, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_item_filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsItemFilterCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order matters only for the error. With card_content and iv_card_image present but
    // iv_card_lock absent, the exception names iv_card_lock, and tv_card_month and tv_card_title
    // are never looked up.
    missingId: {
      id = R.id.card_content;
      FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_card_image;
      SquareImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_card_lock;
      ImageView cardLock = ViewBindings.findChildViewById(rootView, id);
      if (cardLock == null) {
        break missingId;
      }

      id = R.id.tv_card_month;
      AppCompatTextView cardMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardMonth == null) {
        break missingId;
      }

      // The search is confined to this card's tree, so tv_card_title resolves here independently
      // of the same id in other layouts.
      id = R.id.tv_card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a SquareCardView.
      return new TipsItemFilterCardBinding((SquareCardView) rootView, cardContent, cardImage,
          cardLock, cardMonth, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
