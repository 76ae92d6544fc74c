/*
 * Wraps the inflated meditation screen layout, whose root is a ConstraintLayout, and exposes its
 * player, navigation, lock, share, progress and text views as final fields. Callers either use an
 * inflate method, which passes the new root to bind, or pass an already inflated root straight to
 * bind. bind looks up each required id under the root in a fixed order, builds the instance only
 * when all of them are found, and otherwise throws naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityBellyMeditationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so the layout's
   * top-level view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePlayerControl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMeditation;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * The lookup in bind returns a generic result that is cast to each local's declared type when
   * assigned, so a view of another class under progress_bar_meditation fails with
   * ClassCastException rather than binding.
   */
  @NonNull
  public final CircularProgressIndicator progressBarMeditation;

  @NonNull
  public final AppCompatTextView tvMeditationDescription;

  @NonNull
  public final AppCompatTextView tvMeditationName;

  @NonNull
  public final AppCompatTextView tvMeditationTimer;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityBellyMeditationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePlayerControl, @NonNull ImageView ivBack,
      @NonNull ImageView ivMeditation, @NonNull ImageView ivPlayPause, @NonNull ImageView ivReplay,
      @NonNull LinearLayout layoutLock, @NonNull LinearLayout layoutShare,
      @NonNull CircularProgressIndicator progressBarMeditation,
      @NonNull AppCompatTextView tvMeditationDescription,
      @NonNull AppCompatTextView tvMeditationName, @NonNull AppCompatTextView tvMeditationTimer,
      @NonNull AppCompatTextView tvUnlock) {
    this.rootView = rootView;
    this.framePlayerControl = framePlayerControl;
    this.ivBack = ivBack;
    this.ivMeditation = ivMeditation;
    this.ivPlayPause = ivPlayPause;
    this.ivReplay = ivReplay;
    this.layoutLock = layoutLock;
    this.layoutShare = layoutShare;
    this.progressBarMeditation = progressBarMeditation;
    this.tvMeditationDescription = tvMeditationDescription;
    this.tvMeditationName = tvMeditationName;
    this.tvMeditationTimer = tvMeditationTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container builds LayoutParams for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params and returns the
    // layout's own root, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_belly_meditation, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyMeditationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failing view's id; if
    // both iv_back and iv_replay are absent, the break at iv_back fires first and the message
    // names iv_back.
    missingId: {
      id = R.id.frame_player_control;
      FrameLayout framePlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerControl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_meditation;
      ImageView ivMeditation = ViewBindings.findChildViewById(rootView, id);
      if (ivMeditation == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.progress_bar_meditation;
      CircularProgressIndicator progressBarMeditation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMeditation == null) {
        break missingId;
      }

      id = R.id.tv_meditation_description;
      AppCompatTextView tvMeditationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditationDescription == null) {
        break missingId;
      }

      id = R.id.tv_meditation_name;
      AppCompatTextView tvMeditationName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditationName == null) {
        break missingId;
      }

      id = R.id.tv_meditation_timer;
      AppCompatTextView tvMeditationTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditationTimer == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBellyMeditationBinding((ConstraintLayout) rootView, framePlayerControl,
          ivBack, ivMeditation, ivPlayPause, ivReplay, layoutLock, layoutShare,
          progressBarMeditation, tvMeditationDescription, tvMeditationName, tvMeditationTimer,
          tvUnlock);
    }
    // Turns the numeric id into its full resource name, so the message names the view's id rather
    // than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
