/*
 * Binds the symptom detail screen's layout to typed view references. inflate builds the view tree
 * from activity_belly_symptom_detail and passes its root to bind. bind finds each required child
 * by id in a fixed order and throws on the first one that is absent. On success the private
 * constructor fills final fields with the root RelativeLayout, the back and warning images, the
 * like and dislike toggles and three text views, so callers read views through the fields instead
 * of searching by id.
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

public final class ActivityBellySymptomDetailBinding implements ViewBinding {
  /**
   * The layout's top view as passed to bind; it is set once and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivSymptomWarning;

  @NonNull
  public final ToggleButton toggleCardDislike;

  @NonNull
  public final ToggleButton toggleCardLike;

  @NonNull
  public final AppCompatTextView tvSymptomItemSubtitle;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  private ActivityBellySymptomDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView warningIcon,
      @NonNull LinearLayout likePanel, @NonNull ToggleButton dislikeToggle,
      @NonNull ToggleButton likeToggle, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivSymptomWarning = warningIcon;
    this.toggleCardDislike = dislikeToggle;
    this.toggleCardLike = likeToggle;
    this.tvSymptomItemSubtitle = subtitleText;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellySymptomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is built without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellySymptomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below attaches the root, not the inflater, so parent serves here only for layout
    // params; a true attachToParent with a null parent throws once addView is called on it.
    View root = inflater.inflate(R.layout.activity_belly_symptom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellySymptomDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step writes its id before the lookup, so after a break, id names the exact view that
    // was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_symptom_warning;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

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

      id = R.id.tv_symptom_item_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_symptom_item_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tv_symptom_item_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's top view to be
      // a RelativeLayout.
      return new ActivityBellySymptomDetailBinding((RelativeLayout) rootView, backButton,
          warningIcon, likePanel, dislikeToggle, likeToggle, subtitleText, bodyText, titleText);
    }
    // Example: with iv_back present and iv_symptom_warning absent, the second check breaks while
    // id holds R.id.iv_symptom_warning, so the message carries that resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
