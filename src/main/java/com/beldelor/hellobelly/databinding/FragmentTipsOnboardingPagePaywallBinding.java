/*
 * Binds the tips onboarding paywall layout, whose root is a CoordinatorLayout, to typed references
 * for its close icon, two FrameLayout containers and five text views. inflate creates the tree
 * unattached so it can hand the layout root to bind. bind requires fifteen child views to be
 * present and checks them one by one in a fixed order; the first absent one ends the search with a
 * NullPointerException naming its ID. Once all are found, bind casts the root and builds the
 * instance, which keeps eight of those children as public fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Instances come only from bind through the private constructor, so each field refers to a view
 * that was found under the root.
 */
public final class FragmentTipsOnboardingPagePaywallBinding implements ViewBinding {
  /**
   * bind casts the inflated root to CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameOurFunctions;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutPurchases;

  @NonNull
  public final AppCompatTextView tvAboutSubscription;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermsOfUse;

  /**
   * Receives every view bind found, in bind's lookup order, and stores the root plus the eight
   * that have fields.
   */
  private FragmentTipsOnboardingPagePaywallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull RelativeLayout frameAppInfo,
      @NonNull FrameLayout frameOurFunctions, @NonNull ImageView ivClose,
      @NonNull ImageView ivSingleAnimation, @NonNull ImageView ivTipsLogo,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutPaymentPage,
      @NonNull FrameLayout layoutPurchases, @NonNull AppCompatTextView tvAboutSubscription,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvLearnMore,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermsOfUse,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.frameOurFunctions = frameOurFunctions;
    this.ivClose = ivClose;
    this.layoutPurchases = layoutPurchases;
    this.tvAboutSubscription = tvAboutSubscription;
    this.tvContinue = tvContinue;
    this.tvLearnMore = tvLearnMore;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsOnboardingPagePaywallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, which bind needs. When
    // attachToParent is true the root is added afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_tips_onboarding_page_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsOnboardingPagePaywallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id holding the ID just searched. The order
    // decides what is reported: if both iv_close and tv_title are missing, the message names
    // iv_close, because it is checked earlier.
    missingId: {
      id = R.id.appCompatTextView;
      // findChildViewById returns null when no view under the root has the ID. The result is
      // assigned to the declared type, so a view of a different class under that ID throws
      // ClassCastException instead of breaking out.
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.frame_app_info;
      RelativeLayout frameAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameAppInfo == null) {
        break missingId;
      }

      id = R.id.frame_our_functions;
      FrameLayout frameOurFunctions = ViewBindings.findChildViewById(rootView, id);
      if (frameOurFunctions == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_single_animation;
      ImageView ivSingleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleAnimation == null) {
        break missingId;
      }

      id = R.id.iv_tips_logo;
      ImageView ivTipsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsLogo == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_payment_page;
      ConstraintLayout layoutPaymentPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentPage == null) {
        break missingId;
      }

      id = R.id.layout_purchases;
      FrameLayout layoutPurchases = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchases == null) {
        break missingId;
      }

      id = R.id.tv_about_subscription;
      AppCompatTextView tvAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSubscription == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppCompatTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes only after every lookup succeeds. A root of another
      // type that contains all fifteen children therefore fails with ClassCastException here, not
      // with the missing-ID message.
      return new FragmentTipsOnboardingPagePaywallBinding((CoordinatorLayout) rootView,
          appCompatTextView, frameAppInfo, frameOurFunctions, ivClose, ivSingleAnimation,
          ivTipsLogo, layoutInfo, layoutPaymentPage, layoutPurchases, tvAboutSubscription,
          tvContinue, tvLearnMore, tvPrivacyPolicy, tvTermsOfUse, tvTitle);
    }
    // Runs only when a lookup failed. getResourceName turns the integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
