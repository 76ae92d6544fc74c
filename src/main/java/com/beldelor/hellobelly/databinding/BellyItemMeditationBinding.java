/*
 * Holds typed references to the views of one meditation item so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind fetches each required child by id in
 * a fixed order, then either builds the binding or throws naming the first id it could not find.
 * The references are final and set once in the private constructor, so a binding always mirrors
 * the view tree it was bound to.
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
 * Binding for belly_item_meditation, one meditation of a trimester.
 */
public final class BellyItemMeditationBinding implements ViewBinding {
  /**
   * Root of the item and the value getRoot returns; bind accepts only a root that is a FrameLayout
   * and throws ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvMeditation;

  @NonNull
  public final ImageView ivCardLock;

  @NonNull
  public final ImageView ivMeditation;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvName;

  private BellyItemMeditationBinding(@NonNull FrameLayout rootView, @NonNull CardView cvMeditation, @NonNull ImageView ivCardLock, @NonNull ImageView ivMeditation, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cvMeditation = cvMeditation;
    this.ivCardLock = ivCardLock;
    this.ivMeditation = ivMeditation;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // for that parent, while attaching happens separately below; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.belly_item_meditation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemMeditationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cv_meditation;
      CardView cvMeditation = ViewBindings.findChildViewById(rootView, id);
      if (cvMeditation == null) {
        break missingId;
      }

      id = R.id.iv_card_lock;
      ImageView ivCardLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLock == null) {
        break missingId;
      }

      // tv_name is looked up before tv_duration and iv_meditation, so if both tv_name and
      // iv_meditation are absent the exception names tv_name.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.iv_meditation;
      ImageView ivMeditation = ViewBindings.findChildViewById(rootView, id);
      if (ivMeditation == null) {
        break missingId;
      }

      return new BellyItemMeditationBinding((FrameLayout) rootView, cvMeditation, ivCardLock, ivMeditation, tvDuration, tvName);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message ends in something like :id/cv_meditation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
