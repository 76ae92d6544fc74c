/*
 * Gives typed access to the views of the activity_general_discount_purchase layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind, which looks up fifteen
 * ids beneath it in a fixed order and hands the results to the private constructor. Code that
 * already holds an inflated tree can call bind directly. Eleven of the found views, plus the root,
 * are kept as public final fields, yet all fifteen must exist or bind throws. The root must be a
 * CoordinatorLayout because bind casts it.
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

public final class ActivityGeneralDiscountPurchaseBinding implements ViewBinding {
  /**
   * The same object bind received and getRoot returns; every other field lies somewhere beneath
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are final and set once, so a binding always points at the views of the one tree
   * it was built from; inflating again gives a new binding.
   */
  @NonNull
  public final LinearLayout discountLearnMore;

  @NonNull
  public final CardView frameDiscountPaywall;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMultiAnimation;

  @NonNull
  public final FrameLayout layoutFunctionsOurApp;

  @NonNull
  public final AppCompatTextView tvAboutSubscription;

  @NonNull
  public final AppCompatTextView tvDiscountPriceNew;

  @NonNull
  public final AppCompatTextView tvDiscountPriceOld;

  @NonNull
  public final AppCompatTextView tvDiscountPurchaseTitle;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermsOfUse;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null.
   * layoutBundleAnnualTrial, layoutInfo, tvDiscountCancel and tvTitle are taken but not assigned,
   * so no field exposes them.
   */
  private ActivityGeneralDiscountPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout discountLearnMore, @NonNull CardView frameDiscountPaywall,
      @NonNull ImageView ivClose, @NonNull ImageView ivMultiAnimation,
      @NonNull RelativeLayout layoutBundleAnnualTrial,
      @NonNull FrameLayout layoutFunctionsOurApp, @NonNull LinearLayout layoutInfo,
      @NonNull AppCompatTextView tvAboutSubscription,
      @NonNull AppCompatTextView tvDiscountCancel, @NonNull AppCompatTextView tvDiscountPriceNew,
      @NonNull AppCompatTextView tvDiscountPriceOld,
      @NonNull AppCompatTextView tvDiscountPurchaseTitle, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView tvTermsOfUse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.discountLearnMore = discountLearnMore;
    this.frameDiscountPaywall = frameDiscountPaywall;
    this.ivClose = ivClose;
    this.ivMultiAnimation = ivMultiAnimation;
    this.layoutFunctionsOurApp = layoutFunctionsOurApp;
    this.tvAboutSubscription = tvAboutSubscription;
    this.tvDiscountPriceNew = tvDiscountPriceNew;
    this.tvDiscountPriceOld = tvDiscountPriceOld;
    this.tvDiscountPurchaseTitle = tvDiscountPurchaseTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied here.
   */
  @NonNull
  public static ActivityGeneralDiscountPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralDiscountPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the root is added by hand below, so inflate gets back the
    // layout's root rather than the parent; passing parent still lets the inflater build the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.activity_general_discount_purchase, parent, false);
    // A true flag needs a non-null parent, otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and the first absent id ends them: if iv_close and tv_title were
   * both missing, the message names iv_close, since it is checked first.
   */
  @NonNull
  public static ActivityGeneralDiscountPurchaseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.discount_learn_more;
      // findChildViewById gives null when nothing under rootView matches the id; null is the only
      // failure each step tests.
      LinearLayout discountLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (discountLearnMore == null) {
        break missingId;
      }

      id = R.id.frame_discount_paywall;
      CardView frameDiscountPaywall = ViewBindings.findChildViewById(rootView, id);
      if (frameDiscountPaywall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_multi_animation;
      ImageView ivMultiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiAnimation == null) {
        break missingId;
      }

      // Required even though the binding keeps no field for it: removing
      // layout_bundle_annual_trial from the layout makes bind throw.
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

      id = R.id.tv_discount_cancel;
      AppCompatTextView tvDiscountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCancel == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_new;
      AppCompatTextView tvDiscountPriceNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceNew == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_old;
      AppCompatTextView tvDiscountPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_discount_purchase_title;
      AppCompatTextView tvDiscountPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPurchaseTitle == null) {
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

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new ActivityGeneralDiscountPurchaseBinding((CoordinatorLayout) rootView,
          discountLearnMore, frameDiscountPaywall, ivClose, ivMultiAnimation,
          layoutBundleAnnualTrial, layoutFunctionsOurApp, layoutInfo, tvAboutSubscription,
          tvDiscountCancel, tvDiscountPriceNew, tvDiscountPriceOld, tvDiscountPurchaseTitle,
          tvPrivacyPolicy, tvTermsOfUse, tvTitle);
    }
    // Gives the name in the form package:type/entry, e.g. "com.beldelor.hellobelly:id/iv_close"
    // when ivClose is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, surfaces a layout without a required id at bind
    // time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
