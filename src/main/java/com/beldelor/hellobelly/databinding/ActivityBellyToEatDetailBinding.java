/*
 * Binds the to-eat detail screen's layout to typed view references. inflate builds
 * activity_belly_to_eat_detail and passes its root to bind. bind looks up each required child by
 * id and stops at the first missing one with an exception naming it. When all are found, the
 * private constructor stores the root RelativeLayout, the back and item-type images, the like and
 * dislike toggles and three text views in final fields that callers read directly.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class ActivityBellyToEatDetailBinding implements ViewBinding {
  /**
   * The same view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView itemTypeIcon;

  @NonNull
  public final ToggleButton dislikeToggle;

  @NonNull
  public final ToggleButton likeToggle;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivityBellyToEatDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView itemTypeIcon,
      @NonNull LinearLayout likePanel, @NonNull ToggleButton dislikeToggle,
      @NonNull ToggleButton likeToggle, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.itemTypeIcon = itemTypeIcon;
    this.dislikeToggle = dislikeToggle;
    this.likeToggle = likeToggle;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyToEatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so it suits callers that attach the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyToEatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and honored by the addView below, which requires
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_belly_to_eat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyToEatDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // A labeled block used as a jump target: a failed lookup breaks out with id still set to the
    // view it sought.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_to_eat_item_type;
      ImageView itemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIcon == null) {
        break missingId;
      }

      // The like panel is a required child too; if it is absent, binding fails like it does for
      // any other view.
      id = R.id.layout_panel_like;
      LinearLayout likePanel = ViewBindings.findChildViewById(rootView, id);
      if (likePanel == null) {
        break missingId;
      }

      id = R.id.toggle_card_dislike;
      ToggleButton dislikeToggle = ViewBindings.findChildViewById(rootView, id);
      if (dislikeToggle == null) {
        break missingId;
      }

      id = R.id.toggle_card_like;
      ToggleButton likeToggle = ViewBindings.findChildViewById(rootView, id);
      if (likeToggle == null) {
        break missingId;
      }

      id = R.id.tv_to_eat_item_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_to_eat_item_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tv_to_eat_item_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast is checked only at runtime, so a layout whose top view is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityBellyToEatDetailBinding((RelativeLayout) rootView, backButton, itemTypeIcon,
          likePanel, dislikeToggle, likeToggle, subtitleText, bodyText, titleText);
    }
    // Example: if tv_to_eat_item_text is absent, the six lookups before it pass, id holds
    // R.id.tv_to_eat_item_text at the break, and getResourceName turns it into the readable name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
