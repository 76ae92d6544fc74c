/*
 * Gives typed access to the views of one catalog row: inflate creates the layout, bind resolves
 * each required child by id and builds the binding, and getRoot hands back the top view. Both
 * inflate overloads end in bind, so every instance has passed the same checks. A missing child
 * stops bind with a NullPointerException naming that view's resource, and the root must be a
 * LinearLayout for the casts to hold.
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
 * Binding for belly_item_catalog_item, one row of an A-Z catalog list. layout is the root itself,
 * so layout and getRoot() return one view.
 */
public final class BellyItemCatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView initial;

  @NonNull
  public final ImageView ivAlertType;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View underline;

  /**
   * Private, so bind is the only way in, and every argument here has already been found non-null.
   */
  private BellyItemCatalogItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView initial, @NonNull ImageView ivAlertType, @NonNull AppCompatTextView label, @NonNull LinearLayout layout, @NonNull AppCompatTextView title, @NonNull View underline) {
    this.rootView = rootView;
    this.initial = initial;
    this.ivAlertType = ivAlertType;
    this.label = label;
    this.layout = layout;
    this.title = title;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, which is
    // what bind needs; the parent still supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.belly_item_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemCatalogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent the message names the first:
      // with both title and label gone it reports title.
      id = R.id.initial;
      AppCompatTextView initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.iv_alert_type;
      ImageView ivAlertType = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertType == null) {
        break missingId;
      }

      return new BellyItemCatalogItemBinding((LinearLayout) rootView, initial, ivAlertType, label, (LinearLayout) rootView, title, underline);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.beldelor.hellobelly:id/label for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
