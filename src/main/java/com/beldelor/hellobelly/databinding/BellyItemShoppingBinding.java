/*
 * Gives typed access to one shopping list row: its picture, title, quantity text with minus and
 * plus buttons, completion check box and divider. The root is a LinearLayout rather than a
 * FrameLayout. inflate builds the row from belly_item_shopping and delegates to bind. bind
 * resolves seven children by id in a set order and throws on the first missing one.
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
 * Binding for belly_item_shopping, one shopping list item with its count and check box.
 */
public final class BellyItemShoppingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so using this binding on a layout with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCompleted;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivShoppingItem;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final AppCompatTextView tvQuantity;

  /**
   * Typed as plain View, so bind accepts any view class carrying the id view_divider.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Arguments are matched by position in field order, not lookup order; swapping two ImageView
   * arguments would still compile and would mix up ivMinus and ivPlus.
   */
  private BellyItemShoppingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbCompleted, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ImageView ivShoppingItem, @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvQuantity, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbCompleted = cbCompleted;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivShoppingItem = ivShoppingItem;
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
  public static BellyItemShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without parent layout params, so a list using it may size it differently
    // than when inflated with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.belly_item_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemShoppingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups start with the quantity buttons, so if iv_minus and tv_quantity are both absent
      // the message names iv_minus.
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
      AppCompatCheckBox cbCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cbCompleted == null) {
        break missingId;
      }

      id = R.id.iv_shopping_item;
      ImageView ivShoppingItem = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingItem == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      AppCompatTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is looked up last, so its absence is reported only after the six other views
      // were found.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BellyItemShoppingBinding((LinearLayout) rootView, cbCompleted, ivMinus, ivPlus, ivShoppingItem, tvItemTitle, tvQuantity, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever id the block stopped at, for example one
    // ending in :id/tv_quantity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
