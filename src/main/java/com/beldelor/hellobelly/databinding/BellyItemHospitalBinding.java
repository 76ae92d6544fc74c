/*
 * Gives typed access to the seven child views of a hospital bag row. inflate loads the row,
 * attaches it to the parent only on request and delegates to bind; bind looks up every child by id
 * and stops at the first one it cannot find, throwing a NullPointerException with that view's
 * resource name. The root is cast to LinearLayout, so another root type fails in bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_hospital, one hospital bag item with its count and check box.
 */
public final class BellyItemHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCompleted;

  @NonNull
  public final ImageView ivHospitalItem;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvQuantity;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind constructs this, so every field holds a view that was found.
   */
  private BellyItemHospitalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbCompleted, @NonNull ImageView ivHospitalItem, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvQuantity, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbCompleted = cbCompleted;
    this.ivHospitalItem = ivHospitalItem;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvItemTitle = tvItemTitle;
    this.tvQuantity = tvQuantity;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller is left to place the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the row itself is what bind receives; when attaching, addView
    // below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.belly_item_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemHospitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is iv_minus, iv_plus, cb_completed, tv_quantity, iv_hospital_item,
      // tv_item_title, view_divider; with both plus and quantity missing, the message names
      // iv_plus.
      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.cb_completed;
      // cb_completed must be an AppCompatCheckBox; another widget under that id fails this
      // assignment with ClassCastException.
      AppCompatCheckBox cbCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cbCompleted == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.iv_hospital_item;
      ImageView ivHospitalItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHospitalItem == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor takes the views in a different order from the lookups, and arguments are
      // matched by position, not by id.
      return new BellyItemHospitalBinding((LinearLayout) rootView, cbCompleted, ivHospitalItem, ivMinus, ivPlus, tvItemTitle, tvQuantity, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
