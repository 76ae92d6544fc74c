/*
 * Binds fragment_tips_onboarding_page_auth and exposes two button containers and a skip text from
 * a ConstraintLayout root. inflate builds the tree and passes it to bind, which demands eight
 * child views in a fixed order and throws a NullPointerException naming the first one missing. The
 * privacy images, the privacy texts and layout_buttons_auth must exist even though the binding
 * keeps no field for them.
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

public final class FragmentTipsOnboardingPageAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields point into the live tree, so changes made through them affect the displayed
   * views.
   */
  @NonNull
  public final LinearLayout layoutButtonFacebook;

  @NonNull
  public final LinearLayout layoutButtonGoogle;

  @NonNull
  public final AppCompatTextView tvSkipNow;

  /**
   * Stores the root and three views. tv_skip_now arrives as skipNowText and becomes tvSkipNow,
   * while the privacy views, layoutButtonsAuth and rootLayout are not kept after bind has
   * confirmed them.
   */
  private FragmentTipsOnboardingPageAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivPrivacyMomDad,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout layoutButtonFacebook,
      @NonNull LinearLayout layoutButtonGoogle, @NonNull LinearLayout layoutButtonsAuth,
      @NonNull AppCompatTextView tvPrivacyText, @NonNull AppCompatTextView tvPrivacyTitle,
      @NonNull AppCompatTextView skipNowText) {
    this.rootView = rootView;
    this.layoutButtonFacebook = layoutButtonFacebook;
    this.layoutButtonGoogle = layoutButtonGoogle;
    this.tvSkipNow = skipNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsOnboardingPageAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, and parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.fragment_tips_onboarding_page_auth, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsOnboardingPageAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The privacy views are checked first. If iv_privacy and tv_skip_now are both absent, the
      // message names iv_privacy.
      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }
      id = R.id.iv_privacy_mom_dad;
      ImageView ivPrivacyMomDad = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyMomDad == null) {
        break missingId;
      }
      // This cast comes after the two image lookups. A missing image is reported ahead of a wrong
      // root type, and a non-ConstraintLayout root throws ClassCastException before the button
      // checks.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_button_facebook;
      LinearLayout layoutButtonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonFacebook == null) {
        break missingId;
      }
      id = R.id.layout_button_google;
      LinearLayout layoutButtonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonGoogle == null) {
        break missingId;
      }
      // Required for bind to succeed, although no field exposes it.
      id = R.id.layout_buttons_auth;
      LinearLayout layoutButtonsAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsAuth == null) {
        break missingId;
      }
      id = R.id.tv_privacy_text;
      AppCompatTextView tvPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyText == null) {
        break missingId;
      }
      id = R.id.tv_privacy_title;
      AppCompatTextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }
      id = R.id.tv_skip_now;
      AppCompatTextView skipNowText = ViewBindings.findChildViewById(rootView, id);
      if (skipNowText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootLayout, so both arguments are the same
      // object.
      return new FragmentTipsOnboardingPageAuthBinding((ConstraintLayout) rootView, ivPrivacy,
          ivPrivacyMomDad, rootLayout, layoutButtonFacebook, layoutButtonGoogle, layoutButtonsAuth,
          tvPrivacyText, tvPrivacyTitle, skipNowText);
    }
    // getResourceName gives the full resource name; when only the skip text is missing, the
    // message ends in id/tv_skip_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
