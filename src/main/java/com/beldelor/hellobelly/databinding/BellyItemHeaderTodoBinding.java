/*
 * Holds the to-do header row and its one text view. inflate creates the row unattached, adds it to
 * a parent if asked, and calls bind, which requires tv_header under a FrameLayout root and throws
 * otherwise.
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
 * Binding for belly_item_header_todo, the header row of a week's to-do list.
 */
public final class BellyItemHeaderTodoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Private; bind is the only caller, and only after tv_header is found.
   */
  private BellyItemHeaderTodoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemHeaderTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemHeaderTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row, not the parent, must come back from inflate for bind to work, hence attach set to
    // false here and addView below.
    View root = inflater.inflate(R.layout.belly_item_header_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemHeaderTodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new BellyItemHeaderTodoBinding((FrameLayout) rootView, tvHeader);
    }
    // Only tv_header can be missing here, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
