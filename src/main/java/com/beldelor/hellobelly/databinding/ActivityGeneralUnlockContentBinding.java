/*
 * Gathers the views of the unlock content layout into one object of final typed references.
 * inflate builds the view tree and passes its root to bind, and callers that already hold a tree
 * call bind directly. bind looks up twelve ids in a fixed order and throws with the name of the
 * first one it cannot find. It also requires the root to be a ConstraintLayout.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Built only by bind through the private constructor, so no instance exists with a null view
 * field.
 */
public final class ActivityGeneralUnlockContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutSubscribe;

  @NonNull
  public final LinearLayout layoutWaitAd;

  @NonNull
  public final LinearLayout layoutWatchVideo;

  @NonNull
  public final AppCompatTextView tvContinueWithLimits;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvWaitAd;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  /**
   * rootView and rootView2 both receive the same cast root from bind; only the first is kept.
   */
  private ActivityGeneralUnlockContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeart, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutSubscribe, @NonNull LinearLayout layoutWaitAd,
      @NonNull LinearLayout layoutWatchVideo, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView tvContinueWithLimits,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvUnlockPaywallTitle,
      @NonNull AppCompatTextView tvWaitAd, @NonNull AppCompatTextView tvWatchVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.layoutButtons = layoutButtons;
    this.layoutSubscribe = layoutSubscribe;
    this.layoutWaitAd = layoutWaitAd;
    this.layoutWatchVideo = layoutWatchVideo;
    this.tvContinueWithLimits = tvContinueWithLimits;
    this.tvSubscribe = tvSubscribe;
    this.tvWaitAd = tvWaitAd;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralUnlockContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralUnlockContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below, so the parent only influences
    // the root's layout params and bind always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_general_unlock_content, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralUnlockContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Writing id before every lookup keeps it equal to the view being sought; if iv_heart alone
      // is absent, the block exits with id equal to R.id.iv_heart after iv_close was found.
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

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.layout_wait_ad;
      LinearLayout layoutWaitAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitAd == null) {
        break missingId;
      }

      id = R.id.layout_watch_video;
      LinearLayout layoutWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchVideo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast midway, after the first seven lookups, so a root of another type whose
      // first seven views exist ends in a ClassCastException here rather than a missing-view
      // message.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.tv_continue_with_limits;
      AppCompatTextView tvContinueWithLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithLimits == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_unlock_paywall_title;
      AppCompatTextView tvUnlockPaywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPaywallTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait_ad;
      AppCompatTextView tvWaitAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitAd == null) {
        break missingId;
      }

      id = R.id.tv_watch_video;
      AppCompatTextView tvWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // Casts the root again for the first argument; both root arguments refer to the same object.
      return new ActivityGeneralUnlockContentBinding((ConstraintLayout) rootView, ivClose, ivHeart,
          layoutButtons, layoutSubscribe, layoutWaitAd, layoutWatchVideo, progressBar, rootView2,
          tvContinueWithLimits, tvSubscribe, tvUnlockPaywallTitle, tvWaitAd, tvWatchVideo);
    }
    // Turns the failed id into its resource name, such as one ending in id/tv_wait_ad, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any of the twelve views fails at bind time, not
    // later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
