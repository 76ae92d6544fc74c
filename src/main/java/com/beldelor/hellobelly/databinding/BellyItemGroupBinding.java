/*
 * Wraps the group title row in a binding whose only child field is the title text view. inflate
 * creates the row, adds it to a parent if asked, and passes it to bind; bind requires
 * tv_group_title and a FrameLayout root and throws otherwise.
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
 * Binding for belly_item_group, a group title row of the hospital bag and shopping lists.
 */
public final class BellyItemGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvGroupTitle;

  /**
   * Reached only from bind, once tv_group_title has been found.
   */
  private BellyItemGroupBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind receives the row rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.belly_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_group_title;
      AppCompatTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new BellyItemGroupBinding((FrameLayout) rootView, tvGroupTitle);
    }
    // With a single lookup, this can only ever name tv_group_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
