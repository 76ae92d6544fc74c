/*
 * Binds the onboarding sign-in page layout to typed view references. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up every required child by id, then
 * either builds the binding or throws naming the first id it could not find. Only the root, the
 * two button containers and the skip text are kept as fields; the other views must be present for
 * bind to succeed but are not stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyOnboardingPageAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final LinearLayout googleButton;

  @NonNull
  public final AppCompatTextView tvSkipNow;

  /**
   * Receives every view bind looked up, in bind's order; only four of them are assigned below.
   */
  private FragmentBellyOnboardingPageAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconFeature, @NonNull ImageView ivPrivacyWoman,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull LinearLayout facebookButton,
      @NonNull LinearLayout googleButton, @NonNull LinearLayout layoutButtonsAuth,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView tvPrivacyText,
      @NonNull AppCompatTextView skipNowText, @NonNull AppCompatTextView tvTitleFeature) {
    this.rootView = rootView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.tvSkipNow = skipNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyOnboardingPageAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. When attachToParent is true it is added explicitly, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_belly_onboarding_page_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyOnboardingPageAuthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Each id is assigned before its lookup, so after a break id holds the view that was missing.
    // For example, if iv_icon_feature is found but iv_privacy_woman is not, the exception names
    // iv_privacy_woman.
    missingId: {
      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.iv_privacy_woman;
      ImageView ivPrivacyWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyWoman == null) {
        break missingId;
      }

      // The root itself fills the ConstraintLayout field. A root of another type throws
      // ClassCastException here, but only after the two image lookups above have passed.
      ConstraintLayout rootConstraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_button_facebook;
      LinearLayout facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.layout_button_google;
      LinearLayout googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.layout_buttons_auth;
      LinearLayout layoutButtonsAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsAuth == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_privacy_text;
      AppCompatTextView tvPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyText == null) {
        break missingId;
      }

      id = R.id.tv_skip_now;
      AppCompatTextView skipNowText = ViewBindings.findChildViewById(rootView, id);
      if (skipNowText == null) {
        break missingId;
      }

      id = R.id.tv_title_feature;
      AppCompatTextView tvTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeature == null) {
        break missingId;
      }

      return new FragmentBellyOnboardingPageAuthBinding((ConstraintLayout) rootView, ivIconFeature,
          ivPrivacyWoman, rootConstraintLayout2, facebookButton, googleButton, layoutButtonsAuth,
          layoutHeader, tvPrivacyText, skipNowText, tvTitleFeature);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
