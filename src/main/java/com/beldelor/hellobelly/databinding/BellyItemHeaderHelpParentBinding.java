/*
 * Binds the two children of a category header, its title text and its icon, to typed fields.
 * inflate loads the layout unattached, adds it to the parent on request and delegates to bind,
 * which finds tv_help_parent_title and then iv_help_parent_icon and throws a NullPointerException
 * with the resource name of the first one missing. A root that is not a LinearLayout fails the
 * cast in bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_header_help_parent, the header of a category's item list.
 */
public final class BellyItemHeaderHelpParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelpParentIcon;

  @NonNull
  public final AppCompatTextView tvHelpParentTitle;

  /**
   * Private and fed only by bind, which has already rejected null views.
   */
  private BellyItemHeaderHelpParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelpParentIcon, @NonNull AppCompatTextView tvHelpParentTitle) {
    this.rootView = rootView;
    this.ivHelpParentIcon = ivHelpParentIcon;
    this.tvHelpParentTitle = tvHelpParentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemHeaderHelpParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller places the header itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemHeaderHelpParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated header, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.belly_item_header_help_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemHeaderHelpParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The title is looked up before the icon, so with both absent the error names the title.
      id = R.id.tv_help_parent_title;
      AppCompatTextView tvHelpParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpParentTitle == null) {
        break missingId;
      }

      id = R.id.iv_help_parent_icon;
      ImageView ivHelpParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpParentIcon == null) {
        break missingId;
      }

      return new BellyItemHeaderHelpParentBinding((LinearLayout) rootView, ivHelpParentIcon, tvHelpParentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
