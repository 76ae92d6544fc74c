/*
 * Gives typed access to a week circle: a LinearLayout container holding a week number and a week
 * label. inflate builds belly_item_week_circle and hands it to bind. bind looks up week_circle,
 * week_number and week_label in that order and throws naming the first one that is missing.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_week_circle, a week of the onboarding week picker.
 */
public final class BellyItemWeekCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * week_circle in the layout must be a LinearLayout or a subclass of it, otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout weekCircle;

  @NonNull
  public final AppCompatTextView weekLabel;

  @NonNull
  public final AppCompatTextView weekNumber;

  /**
   * weekLabel and weekNumber are both AppCompatTextView and arrive in field order, the reverse of
   * lookup order, so their positions must match exactly or the labels swap silently.
   */
  private BellyItemWeekCircleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout weekCircle, @NonNull AppCompatTextView weekLabel, @NonNull AppCompatTextView weekNumber) {
    this.rootView = rootView;
    this.weekCircle = weekCircle;
    this.weekLabel = weekLabel;
    this.weekNumber = weekNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemWeekCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemWeekCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.belly_item_week_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemWeekCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.week_circle;
      LinearLayout weekCircle = ViewBindings.findChildViewById(rootView, id);
      if (weekCircle == null) {
        break missingId;
      }

      // week_number is resolved before week_label, so with both missing the message names
      // week_number.
      id = R.id.week_number;
      AppCompatTextView weekNumber = ViewBindings.findChildViewById(rootView, id);
      if (weekNumber == null) {
        break missingId;
      }

      id = R.id.week_label;
      AppCompatTextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      return new BellyItemWeekCircleBinding((FrameLayout) rootView, weekCircle, weekLabel, weekNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the id stored last, for example one ending in
    // :id/week_label when only the label is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
