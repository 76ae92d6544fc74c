/*
 * Gives typed access to the tips_layout_item_card layout: a SquareCardView root with a
 * SquareImageView preview, a lock ImageView and a title text view. inflate creates the card and
 * passes it to bind. bind resolves the three children in order and throws on the first absent one,
 * naming its id. The binding stores only views from the tree it was given, so each instance
 * belongs to exactly one inflated card.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.tips.SquareCardView;
import com.beldelor.hellobelly.views.tips.SquareImageView;

public final class TipsLayoutItemCardBinding implements ViewBinding {
  /**
   * getRoot returns this as a SquareCardView, which is the concrete root type the cast in bind
   * requires.
   */
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final SquareImageView ivCardPreview;

  @NonNull
  public final ImageView ivContentLock;

  @NonNull
  public final AppCompatTextView cardTitle;

  private TipsLayoutItemCardBinding(@NonNull SquareCardView rootView,
      @NonNull SquareImageView cardPreview, @NonNull ImageView contentLock,
      @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.ivCardPreview = cardPreview;
    this.ivContentLock = contentLock;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The explicit addView attaches the card, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_layout_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Preview, lock and title are checked in that order. If the preview is found but
    // iv_content_lock is not, the message names iv_content_lock and the title is never searched.
    missingId: {
      id = R.id.iv_card_preview;
      SquareImageView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.iv_content_lock;
      ImageView contentLock = ViewBindings.findChildViewById(rootView, id);
      if (contentLock == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // A root that is not a SquareCardView throws ClassCastException at this cast even when all
      // three children were found.
      return new TipsLayoutItemCardBinding((SquareCardView) rootView, cardPreview, contentLock,
          cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
