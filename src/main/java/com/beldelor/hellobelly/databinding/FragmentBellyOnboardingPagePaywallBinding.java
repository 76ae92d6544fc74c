/*
 * Binds the onboarding paywall layout, whose root is a CoordinatorLayout, to typed views. inflate
 * builds the tree from the layout resource and passes it to bind. bind requires fifteen child
 * views by id in a fixed order and throws a NullPointerException naming the first one missing.
 * Only the root, the close icon, the purchases frame, the card list and five text views are kept;
 * the rest must exist for bind to succeed.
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

public final class FragmentBellyOnboardingPagePaywallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutPurchases;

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
   * tvPaywallTitle are received but not stored.
   */
  private FragmentBellyOnboardingPagePaywallBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentBellyOnboardingPagePaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. When attachToParent is
    // true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_belly_onboarding_page_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyOnboardingPagePaywallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_belly;
      // The lookup result is cast to RoundedImageView, so a view with this id of another class
      // fails with ClassCastException rather than reaching the null check.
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

      id = R.id.rv_cards;
      // A missing list stops here, and the lookups after it are skipped.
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

      // The root is cast to CoordinatorLayout only here, after all fifteen lookups, so a missing
      // child is reported before a wrong root type.
      return new FragmentBellyOnboardingPagePaywallBinding((CoordinatorLayout) rootView, ivBelly,
          ivClose, ivHeart, ivTips, layoutInfo, layoutPurchases, rvCards, tvAboutSubscription,
          tvCancelAnytime, tvGeneralPaywallAboutUs, tvLearnMore, tvPaywallStart, tvPaywallTitle,
          tvPrivacyPolicy, tvTermsOfUse);
    }
    // With every view up to tv_privacy_policy present and tv_terms_of_use absent, id is
    // R.id.tv_terms_of_use and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
