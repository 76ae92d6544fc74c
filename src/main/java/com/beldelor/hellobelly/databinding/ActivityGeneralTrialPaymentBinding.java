/*
 * Turns the trial payment layout into one object holding typed references to its views, so callers
 * need no id lookups of their own. An inflate method builds the view tree and hands its root to
 * bind, or a caller passes an existing root straight to bind. bind checks fourteen ids in a fixed
 * order and throws, naming the first id it cannot find, so a binding exists only for a tree that
 * has all of them. Once built, every field is final and points into that one tree.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Instances come only out of bind, as the constructor is private; inflate reaches it through bind
 * too.
 */
public final class ActivityGeneralTrialPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView frameSingleApp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSinglePurchaseAnimation;

  @NonNull
  public final FrameLayout layoutFunctionsOurApp;

  @NonNull
  public final AppCompatTextView tvAboutSubscription;

  @NonNull
  public final AppCompatTextView tvNoThanks;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermsOfUse;

  @NonNull
  public final AppCompatTextView tvTrialPurchaseText;

  /**
   * Every view argument was already found by bind; only the root and the nine views exposed as
   * public fields are stored.
   */
  private ActivityGeneralTrialPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView frameSingleApp, @NonNull RelativeLayout frameSingleSub,
      @NonNull ImageView ivClose, @NonNull ImageView ivSinglePurchaseAnimation,
      @NonNull RelativeLayout layoutBundleAnnualTrial, @NonNull FrameLayout layoutFunctionsOurApp,
      @NonNull LinearLayout layoutInfo, @NonNull AppCompatTextView tvAboutSubscription,
      @NonNull AppCompatTextView tvNoThanks, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvTermsOfUse, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTrialPurchaseCancel,
      @NonNull AppCompatTextView tvTrialPurchaseText) {
    this.rootView = rootView;
    this.frameSingleApp = frameSingleApp;
    this.ivClose = ivClose;
    this.ivSinglePurchaseAnimation = ivSinglePurchaseAnimation;
    this.layoutFunctionsOurApp = layoutFunctionsOurApp;
    this.tvAboutSubscription = tvAboutSubscription;
    this.tvNoThanks = tvNoThanks;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTrialPurchaseText = tvTrialPurchaseText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralTrialPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralTrialPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build suitable layout params for the root;
    // attaching is left to the step below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_general_trial_payment, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralTrialPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id holds exactly the failed one; for
      // example, with iv_close absent the first two lookups pass and the block is left with id
      // equal to R.id.iv_close.
      id = R.id.frame_single_app;
      // The lookup is generic, so if a view with this id exists but is not a CardView, the
      // assignment fails with a ClassCastException instead of a missing-view error.
      CardView frameSingleApp = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleApp == null) {
        break missingId;
      }

      id = R.id.frame_single_sub;
      RelativeLayout frameSingleSub = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleSub == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_single_purchase_animation;
      ImageView ivSinglePurchaseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePurchaseAnimation == null) {
        break missingId;
      }

      id = R.id.layout_bundle_annual_trial;
      RelativeLayout layoutBundleAnnualTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutBundleAnnualTrial == null) {
        break missingId;
      }

      id = R.id.layout_functions_our_app;
      FrameLayout layoutFunctionsOurApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionsOurApp == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_about_subscription;
      AppCompatTextView tvAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSubscription == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      AppCompatTextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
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
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_purchase_cancel;
      AppCompatTextView tvTrialPurchaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPurchaseCancel == null) {
        break missingId;
      }

      id = R.id.tv_trial_purchase_text;
      AppCompatTextView tvTrialPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPurchaseText == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups found a view; a root that is not a
      // CoordinatorLayout is rejected only here, by the cast.
      return new ActivityGeneralTrialPaymentBinding((CoordinatorLayout) rootView, frameSingleApp,
          frameSingleSub, ivClose, ivSinglePurchaseAnimation, layoutBundleAnnualTrial,
          layoutFunctionsOurApp, layoutInfo, tvAboutSubscription, tvNoThanks, tvPrivacyPolicy,
          tvTermsOfUse, tvTitle, tvTrialPurchaseCancel, tvTrialPurchaseText);
    }
    // Converts the numeric id to its full resource name, which ends in id/ and the entry name,
    // such as id/tv_title when tv_title was absent, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
