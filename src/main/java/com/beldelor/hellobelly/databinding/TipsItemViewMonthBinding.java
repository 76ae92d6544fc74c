/*
 * Binds the tips_item_view_month layout, a FrameLayout root holding one AppCompatTextView with id
 * tv_month. inflate creates the tree and bind checks for that single child, so the binding either
 * holds both views or is never created.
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

public final class TipsItemViewMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMonth;

  private TipsItemViewMonthBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView monthText) {
    this.rootView = rootView;
    this.tvMonth = monthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsItemViewMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without being attached. The addView below attaches it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_item_view_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsItemViewMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_month;
      AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new TipsItemViewMonthBinding((FrameLayout) rootView, monthText);
    }
    // With only one lookup, id here can only be tv_month, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
