/*
 * Gives typed access to the single text view of a week rectangle. inflate builds
 * belly_item_week_rectangle and passes the root to bind. bind finds tv_week and returns the
 * binding, or throws with the resource name of tv_week.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_week_rectangle, a week of the week selector strip.
 */
public final class BellyItemWeekRectangleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child; any other views in the layout are reached through getRoot.
   */
  @NonNull
  public final AppCompatTextView tvWeek;

  private BellyItemWeekRectangleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemWeekRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemWeekRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.belly_item_week_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemWeekRectangleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With one lookup, leaving the block can only mean tv_week is missing.
    missingId: {
      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new BellyItemWeekRectangleBinding((FrameLayout) rootView, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
