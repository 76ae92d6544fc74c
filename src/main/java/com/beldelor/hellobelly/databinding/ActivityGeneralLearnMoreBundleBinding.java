/*
 * Binds the views of the activity_general_learn_more_bundle layout to typed fields. The inflate
 * overloads build that tree and pass its root to bind, and bind alone may also be called on a tree
 * inflated elsewhere. bind resolves twenty-eight ids beneath the root in a fixed order and passes
 * them all to the private constructor, which keeps thirteen of them plus the root as public final
 * fields. Every one of the twenty-eight must be present, and the root must be a CoordinatorLayout,
 * or bind throws.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class ActivityGeneralLearnMoreBundleBinding implements ViewBinding {
  /**
   * getRoot returns this object; all thirteen public fields are views found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewBabySnap;

  @NonNull
  public final CardView cardViewBabyTips;

  @NonNull
  public final CardView cardViewHelloBaby;

  @NonNull
  public final FrameLayout frameLayoutKidMoments;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFamilyAnimation;

  @NonNull
  public final LinearLayout layoutBuyBundle;

  /**
   * Typed as plain View, so callers get only what View offers, such as visibility and layout
   * params, whatever element the layout uses for it.
   */
  @NonNull
  public final View spaceBottomBundle;

  @NonNull
  public final View spaceBottomShow;

  @NonNull
  public final View spaceHelloBaby;

  @NonNull
  public final AppCompatTextView tvBundlePrice;

  @NonNull
  public final AppCompatTextView tvPurchaseText;

  /**
   * Shares the id tv_title with activity_general_discount_purchase, where it is bound as TextView.
   * Ids in R are global, but each lookup is confined to the tree passed to bind, so the two never
   * clash.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes all twenty-eight found views. The fifteen without a field, such as cardViewHelloBelly,
   * nestedScrollView and the four screen images, are required but not kept, so exposing one needs
   * a field assigned here.
   */
  private ActivityGeneralLearnMoreBundleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewBabySnap, @NonNull CardView cardViewBabyTips,
      @NonNull CardView cardViewHelloBaby, @NonNull CardView cardViewHelloBelly,
      @NonNull FrameLayout frameLayoutKidMoments, @NonNull ImageView ivBack,
      @NonNull ImageView ivFamilyAnimation, @NonNull ImageView ivScreenBelly,
      @NonNull ImageView ivScreenHelloBaby, @NonNull ImageView ivScreenSnap,
      @NonNull ImageView ivScreenTips, @NonNull LinearLayout layoutBuyBundle,
      @NonNull NestedScrollView nestedScrollView, @NonNull View spaceBottomBundle,
      @NonNull View spaceBottomShow, @NonNull View spaceHelloBaby,
      @NonNull AppCompatTextView tvBundlePrice, @NonNull AppCompatTextView tvBundleTitle,
      @NonNull AppCompatTextView tvPurchaseText, @NonNull AppCompatTextView tvScreenBellyText,
      @NonNull AppCompatTextView tvScreenBellyTitle,
      @NonNull AppCompatTextView tvScreenHelloBabyText,
      @NonNull AppCompatTextView tvScreenHelloBabyTitle,
      @NonNull AppCompatTextView tvScreenSnapText, @NonNull AppCompatTextView tvScreenSnapTitle,
      @NonNull AppCompatTextView tvScreenTipsText, @NonNull AppCompatTextView tvScreenTipsTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardViewBabySnap = cardViewBabySnap;
    this.cardViewBabyTips = cardViewBabyTips;
    this.cardViewHelloBaby = cardViewHelloBaby;
    this.frameLayoutKidMoments = frameLayoutKidMoments;
    this.ivBack = ivBack;
    this.ivFamilyAnimation = ivFamilyAnimation;
    this.layoutBuyBundle = layoutBuyBundle;
    this.spaceBottomBundle = spaceBottomBundle;
    this.spaceBottomShow = spaceBottomShow;
    this.spaceHelloBaby = spaceHelloBaby;
    this.tvBundlePrice = tvBundlePrice;
    this.tvPurchaseText = tvPurchaseText;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with the CoordinatorLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralLearnMoreBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // When attachToParent is true the root is added below, which needs parent to be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_general_learn_more_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in lookup order is the one reported: with both card_view_baby_snap and
   * tv_title absent, the message names card_view_baby_snap, checked first of twenty-eight.
   */
  @NonNull
  public static ActivityGeneralLearnMoreBundleBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_view_baby_snap;
      // findChildViewById yields null when no view under rootView has the id. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      CardView cardViewBabySnap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBabySnap == null) {
        break missingId;
      }

      id = R.id.card_view_baby_tips;
      CardView cardViewBabyTips = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBabyTips == null) {
        break missingId;
      }

      id = R.id.card_view_hello_baby;
      CardView cardViewHelloBaby = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHelloBaby == null) {
        break missingId;
      }

      // card_view_hello_belly has no field, yet its absence still makes bind throw.
      id = R.id.card_view_hello_belly;
      CardView cardViewHelloBelly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHelloBelly == null) {
        break missingId;
      }

      id = R.id.frame_layout_kid_moments;
      FrameLayout frameLayoutKidMoments = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutKidMoments == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_family_animation;
      ImageView ivFamilyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAnimation == null) {
        break missingId;
      }

      id = R.id.iv_screen_belly;
      ImageView ivScreenBelly = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenBelly == null) {
        break missingId;
      }

      id = R.id.iv_screen_hello_baby;
      ImageView ivScreenHelloBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenHelloBaby == null) {
        break missingId;
      }

      id = R.id.iv_screen_snap;
      ImageView ivScreenSnap = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenSnap == null) {
        break missingId;
      }

      id = R.id.iv_screen_tips;
      ImageView ivScreenTips = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenTips == null) {
        break missingId;
      }

      // Kept as layoutBuyBundle; if this lookup fails, bind stops before any later id, including
      // tv_bundle_price, is tried.
      id = R.id.layout_buy_bundle;
      LinearLayout layoutBuyBundle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyBundle == null) {
        break missingId;
      }

      // This resource name is camelCase, so a missing scroll view is reported as
      // com.beldelor.hellobelly:id/nestedScrollView.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The three space_ views are looked up as plain View, so any element type in the layout
      // passes this step.
      id = R.id.space_bottom_bundle;
      View spaceBottomBundle = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomBundle == null) {
        break missingId;
      }

      id = R.id.space_bottom_show;
      View spaceBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomShow == null) {
        break missingId;
      }

      id = R.id.space_hello_baby;
      View spaceHelloBaby = ViewBindings.findChildViewById(rootView, id);
      if (spaceHelloBaby == null) {
        break missingId;
      }

      id = R.id.tv_bundle_price;
      AppCompatTextView tvBundlePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBundlePrice == null) {
        break missingId;
      }

      id = R.id.tv_bundle_title;
      AppCompatTextView tvBundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBundleTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase_text;
      AppCompatTextView tvPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseText == null) {
        break missingId;
      }

      id = R.id.tv_screen_belly_text;
      AppCompatTextView tvScreenBellyText = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBellyText == null) {
        break missingId;
      }

      id = R.id.tv_screen_belly_title;
      AppCompatTextView tvScreenBellyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBellyTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen_hello_baby_text;
      AppCompatTextView tvScreenHelloBabyText = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHelloBabyText == null) {
        break missingId;
      }

      id = R.id.tv_screen_hello_baby_title;
      AppCompatTextView tvScreenHelloBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHelloBabyTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen_snap_text;
      AppCompatTextView tvScreenSnapText = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSnapText == null) {
        break missingId;
      }

      id = R.id.tv_screen_snap_title;
      AppCompatTextView tvScreenSnapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSnapTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen_tips_text;
      AppCompatTextView tvScreenTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTipsText == null) {
        break missingId;
      }

      id = R.id.tv_screen_tips_title;
      AppCompatTextView tvScreenTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTipsTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-eight views were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a
      // CoordinatorLayout.
      return new ActivityGeneralLearnMoreBundleBinding((CoordinatorLayout) rootView, cardViewBabySnap,
          cardViewBabyTips, cardViewHelloBaby, cardViewHelloBelly, frameLayoutKidMoments, ivBack,
          ivFamilyAnimation, ivScreenBelly, ivScreenHelloBaby, ivScreenSnap, ivScreenTips,
          layoutBuyBundle, nestedScrollView, spaceBottomBundle, spaceBottomShow, spaceHelloBaby,
          tvBundlePrice, tvBundleTitle, tvPurchaseText, tvScreenBellyText, tvScreenBellyTitle,
          tvScreenHelloBabyText, tvScreenHelloBabyTitle, tvScreenSnapText, tvScreenSnapTitle,
          tvScreenTipsText, tvScreenTipsTitle, tvTitle);
    }
    // Gives the name in the form package:type/entry, e.g. "com.beldelor.hellobelly:id/iv_back"
    // when ivBack is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a layout lacking a required id fails at once rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
