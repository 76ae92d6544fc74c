/*
 * Gives typed access to one to-do row under a LinearLayout root: check box, picture, title and
 * divider. inflate creates belly_item_todo and passes it to bind. bind looks up the four children
 * by id in order and builds the binding only if all are present; otherwise it throws naming the
 * first missing id.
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
 * Binding for belly_item_todo, one to-do item with its check box.
 */
public final class BellyItemTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id cb_completed is also used by the shopping row; each binding searches only under its own
   * root, so the two do not clash.
   */
  @NonNull
  public final AppCompatCheckBox cbCompleted;

  @NonNull
  public final ImageView ivTodoItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view class with the id view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  private BellyItemTodoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbCompleted, @NonNull ImageView ivTodoItem, @NonNull AppCompatTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbCompleted = cbCompleted;
    this.ivTodoItem = ivTodoItem;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true it must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.belly_item_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemTodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The check box comes first, so if it and tv_title are both missing, only cb_completed is
      // reported.
      id = R.id.cb_completed;
      AppCompatCheckBox cbCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cbCompleted == null) {
        break missingId;
      }

      id = R.id.iv_todo_item;
      ImageView ivTodoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTodoItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing view message.
      return new BellyItemTodoBinding((LinearLayout) rootView, cbCompleted, ivTodoItem, tvTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
