/*
 * Wraps an inflated yoga lesson card layout and hands out typed references to its image, lock
 * icon, title and duration views. inflate builds the view tree from
 * R.layout.belly_item_yoga_lesson and passes it to bind. bind looks each child up once, fails fast
 * on the first absent one, and stores the results in final fields, so later reads need no further
 * searching.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class BellyItemYogaLessonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView ivCardLock;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatTextView lessonDuration;

  /**
   * Private so every instance comes from bind, which has already checked each view for null; card
   * and rootView are the same CardView object.
   */
  private BellyItemYogaLessonBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView cardImage, @NonNull ImageView cardLock,
      @NonNull AppCompatTextView cardTitle, @NonNull AppCompatTextView lessonDuration) {
    this.rootView = rootView;
    this.card = card;
    this.cardImage = cardImage;
    this.ivCardLock = cardLock;
    this.cardTitle = cardTitle;
    this.lessonDuration = lessonDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemYogaLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.belly_item_yoga_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemYogaLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself is the card, so no lookup is needed; a root that is not a CardView fails
      // here with ClassCastException before any child is checked.
      CardView card = (CardView) rootView;

      id = R.id.iv_card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_card_lock;
      ImageView cardLock = ViewBindings.findChildViewById(rootView, id);
      if (cardLock == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_duration;
      AppCompatTextView lessonDuration = ViewBindings.findChildViewById(rootView, id);
      if (lessonDuration == null) {
        break missingId;
      }

      return new BellyItemYogaLessonBinding((CardView) rootView, card, cardImage, cardLock,
          cardTitle, lessonDuration);
    }
    // Names only the first absent view, in the form package:type/entry, e.g.
    // com.beldelor.hellobelly:id/iv_card_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
