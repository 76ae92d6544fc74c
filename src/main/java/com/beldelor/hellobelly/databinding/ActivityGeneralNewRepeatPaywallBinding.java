/*
 * Exposes the views of the activity_general_new_repeat_paywall layout through typed fields. The
 * inflate overloads build that tree and pass its root to bind, which resolves fifteen ids beneath
 * it in a fixed order and passes them to the private constructor. bind can also be given a tree
 * inflated elsewhere. Eight of the views plus the root become public final fields, but all fifteen
 * must be present and the root must be a CoordinatorLayout, or bind throws.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.RoundedImageView;

public final class ActivityGeneralNewRepeatPaywallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are final and assigned once, so each refers to the view in the tree bind was
   * given for the binding's whole life.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutPurchases;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final AppCompatTextView tvAboutSubscription;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvPaywallStart;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvTermsOfUse;

  /**
   * ivBelly, ivHeart, ivTips, layoutInfo, tvCancelAnytime, tvGeneralPaywallAboutUs and
   * tvPaywallTitle are taken but not assigned, so only eight views are reachable through fields.
   */
  private ActivityGeneralNewRepeatPaywallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundedImageView ivBelly, @NonNull ImageView ivClose, @NonNull ImageView ivHeart,
      @NonNull RoundedImageView ivTips, @NonNull LinearLayout layoutInfo,
      @NonNull FrameLayout layoutPurchases, @NonNull RecyclerView rvCards,
      @NonNull AppCompatTextView tvAboutSubscription, @NonNull AppCompatTextView tvCancelAnytime,
      @NonNull AppCompatTextView tvGeneralPaywallAboutUs, @NonNull AppCompatTextView tvLearnMore,
      @NonNull AppCompatTextView tvPaywallStart, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutPurchases = layoutPurchases;
    this.rvCards = rvCards;
    this.tvAboutSubscription = tvAboutSubscription;
    this.tvLearnMore = tvLearnMore;
    this.tvPaywallStart = tvPaywallStart;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralNewRepeatPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build layout params
    // from and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralNewRepeatPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root. The manual addView below
    // then needs a non-null parent whenever attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_general_new_repeat_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order shown and stop at the first absent id: if iv_belly and rv_cards are
   * both missing, iv_belly is reported.
   */
  @NonNull
  public static ActivityGeneralNewRepeatPaywallBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_belly;
      // The generic result is cast to RoundedImageView on assignment, so a view of another class
      // under iv_belly throws ClassCastException instead of breaking out with its id.
      RoundedImageView ivBelly = ViewBindings.findChildViewById(rootView, id);
      if (ivBelly == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      RoundedImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_purchases;
      FrameLayout layoutPurchases = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchases == null) {
        break missingId;
      }

      // rv_cards is checked seventh; a missing RecyclerView is reported only if the six ids before
      // it were all found.
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tv_about_subscription;
      AppCompatTextView tvAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSubscription == null) {
        break missingId;
      }

      id = R.id.tv_cancel_anytime;
      AppCompatTextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tv_general_paywall_about_us;
      AppCompatTextView tvGeneralPaywallAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralPaywallAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_paywall_start;
      AppCompatTextView tvPaywallStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallStart == null) {
        break missingId;
      }

      id = R.id.tv_paywall_title;
      AppCompatTextView tvPaywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallTitle == null) {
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

      // Reached only when all fifteen views were found; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityGeneralNewRepeatPaywallBinding((CoordinatorLayout) rootView, ivBelly,
          ivClose, ivHeart, ivTips, layoutInfo, layoutPurchases, rvCards, tvAboutSubscription,
          tvCancelAnytime, tvGeneralPaywallAboutUs, tvLearnMore, tvPaywallStart, tvPaywallTitle,
          tvPrivacyPolicy, tvTermsOfUse);
    }
    // Gives the name in the form package:type/entry, e.g. "com.beldelor.hellobelly:id/rv_cards"
    // when rvCards is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A required id missing from the layout therefore fails here at bind time, not at a later use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
