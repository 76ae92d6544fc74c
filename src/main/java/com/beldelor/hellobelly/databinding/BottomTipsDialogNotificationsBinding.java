/*
 * Binds the notifications tips dialog layout, a ConstraintLayout with a close arrow, an
 * illustration, allow and not-now buttons, and a title and description. inflate builds the tree
 * from R.layout.bottom_tips_dialog_notifications and hands it to bind. bind checks six child views
 * in a fixed order and throws NullPointerException naming the first absent one. Callers reach the
 * arrow, both buttons and the description through the final fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class BottomTipsDialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clArrow;

  @NonNull
  public final AppCompatTextView tvButtonAllow;

  @NonNull
  public final AppCompatTextView tvNotNow;

  @NonNull
  public final AppCompatTextView tvNotificationDescription;

  /**
   * Private, so the only way in is bind, which ensures every argument is non-null.
   */
  private BottomTipsDialogNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clArrow, @NonNull ImageView ivNotificationDude,
      @NonNull AppCompatTextView tvButtonAllow, @NonNull AppCompatTextView tvNotNow,
      @NonNull AppCompatTextView tvNotificationDescription,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.tvButtonAllow = tvButtonAllow;
    this.tvNotNow = tvNotNow;
    this.tvNotificationDescription = tvNotificationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTipsDialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params without attaching;
    // attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_tips_dialog_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTipsDialogNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Same iv_close_arrow id as the other tips dialogs, but the lookup only searches this
      // layout's own tree below rootView.
      ImageView clArrow = ViewBindings.findChildViewById(rootView, id = R.id.iv_close_arrow);
      if (clArrow == null) {
        break missingId;
      }

      // The illustration under iv_notification_dude must exist, or bind stops here and the later
      // ids are never looked up.
      ImageView ivNotificationDude = ViewBindings.findChildViewById(rootView, id = R.id.iv_notification_dude);
      if (ivNotificationDude == null) {
        break missingId;
      }

      AppCompatTextView tvButtonAllow = ViewBindings.findChildViewById(rootView, id = R.id.tv_button_allow);
      if (tvButtonAllow == null) {
        break missingId;
      }

      AppCompatTextView tvNotNow = ViewBindings.findChildViewById(rootView, id = R.id.tv_not_now);
      if (tvNotNow == null) {
        break missingId;
      }

      AppCompatTextView tvNotificationDescription = ViewBindings.findChildViewById(rootView, id = R.id.tv_notification_description);
      if (tvNotificationDescription == null) {
        break missingId;
      }

      // Declared as TextView, the broadest type here, so any TextView subclass under this id is
      // accepted.
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_notification_title);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new BottomTipsDialogNotificationsBinding((ConstraintLayout) rootView, clArrow,
          ivNotificationDude, tvButtonAllow, tvNotNow, tvNotificationDescription,
          tvNotificationTitle);
    }
    // id holds the first absent view in the order above. Its name, e.g.
    // com.beldelor.hellobelly:id/tv_not_now, goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
