/*
 * Binds the card content layout, a LinearLayout root holding two side-by-side today cards, a tag
 * chip group, a video player with a preview image, promo, share and app-switch rows, and several
 * text views. There is no inflate here, so callers pass an existing view tree to bind. bind
 * resolves twenty-four child views in a fixed order and stops at the first that is absent.
 * Otherwise it hands them all to the private constructor, whose final fields then serve as direct
 * references for the life of the binding.
 */
package com.beldelor.hellobelly.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds only references; it creates no views and keeps no state beyond the final fields set once
 * in the constructor.
 */
public final class BellyLayoutCardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTodayLeft;

  @NonNull
  public final CardView cardTodayRight;

  @NonNull
  public final ChipGroup cgTags;

  @NonNull
  public final ImageView ivPlayerPreviewLeft;

  @NonNull
  public final ImageView ivTodayIconLeft;

  @NonNull
  public final ImageView ivTodayIconRight;

  @NonNull
  public final ImageView ivTodayPartRight;

  @NonNull
  public final LinearLayout layoutPromoButton;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShareInstagram;

  @NonNull
  public final LinearLayout layoutSharePanel;

  @NonNull
  public final LinearLayout layoutSwitchApp;

  @NonNull
  public final LinearLayout layoutToday;

  @NonNull
  public final PlayerView playerViewLeft;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPromoButtonTitle;

  @NonNull
  public final AppCompatTextView tvSwitchAppMode;

  @NonNull
  public final AppCompatTextView tvTitleCard;

  @NonNull
  public final AppCompatTextView tvTodaySubtitleLeft;

  @NonNull
  public final AppCompatTextView tvTodaySubtitleRight;

  @NonNull
  public final AppCompatTextView tvTodayTitleLeft;

  @NonNull
  public final AppCompatTextView tvTodayTitleRight;

  /**
   * Receives every view bind found, in the same order bind looks them up; since it is private, no
   * binding with a null view can be built from outside this class.
   */
  private BellyLayoutCardContentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardTodayLeft, @NonNull CardView cardTodayRight,
      @NonNull ChipGroup cgTags, @NonNull ImageView ivPlayerPreviewLeft,
      @NonNull ImageView ivTodayIconLeft, @NonNull ImageView ivTodayIconRight,
      @NonNull ImageView ivTodayPartRight, @NonNull LinearLayout layoutPromoButton,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutShareInstagram,
      @NonNull LinearLayout layoutSharePanel, @NonNull LinearLayout layoutSwitchApp,
      @NonNull LinearLayout layoutToday, @NonNull PlayerView playerViewLeft,
      @NonNull ProgressBar progressBarTodayLeft, @NonNull ProgressBar progressBarTodayRight,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvPromoButtonTitle,
      @NonNull AppCompatTextView tvSwitchAppMode, @NonNull AppCompatTextView tvTitleCard,
      @NonNull AppCompatTextView tvTodaySubtitleLeft,
      @NonNull AppCompatTextView tvTodaySubtitleRight,
      @NonNull AppCompatTextView tvTodayTitleLeft, @NonNull AppCompatTextView tvTodayTitleRight) {
    this.rootView = rootView;
    this.cardTodayLeft = cardTodayLeft;
    this.cardTodayRight = cardTodayRight;
    this.cgTags = cgTags;
    this.ivPlayerPreviewLeft = ivPlayerPreviewLeft;
    this.ivTodayIconLeft = ivTodayIconLeft;
    this.ivTodayIconRight = ivTodayIconRight;
    this.ivTodayPartRight = ivTodayPartRight;
    this.layoutPromoButton = layoutPromoButton;
    this.layoutShare = layoutShare;
    this.layoutShareInstagram = layoutShareInstagram;
    this.layoutSharePanel = layoutSharePanel;
    this.layoutSwitchApp = layoutSwitchApp;
    this.layoutToday = layoutToday;
    this.playerViewLeft = playerViewLeft;
    this.tvDescription = tvDescription;
    this.tvPromoButtonTitle = tvPromoButtonTitle;
    this.tvSwitchAppMode = tvSwitchAppMode;
    this.tvTitleCard = tvTitleCard;
    this.tvTodaySubtitleLeft = tvTodaySubtitleLeft;
    this.tvTodaySubtitleRight = tvTodaySubtitleRight;
    this.tvTodayTitleLeft = tvTodayTitleLeft;
    this.tvTodayTitleRight = tvTodayTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only views below rootView are searched, not rootView itself; rootView must be a LinearLayout,
   * or the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static BellyLayoutCardContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id name, and that order decides which view is
      // reported: if both cg_tags and tv_description are absent, the block breaks at cg_tags and
      // the later lookups never run.
      id = R.id.card_today_left;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException rather than leaving the
      // block.
      CardView cardTodayLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardTodayLeft == null) {
        break missingId;
      }

      id = R.id.card_today_right;
      CardView cardTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (cardTodayRight == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      // ChipGroup comes from the Material components library; bind only checks that it exists and
      // adds no chips.
      ChipGroup cgTags = ViewBindings.findChildViewById(rootView, id);
      if (cgTags == null) {
        break missingId;
      }

      id = R.id.iv_player_preview_left;
      ImageView ivPlayerPreviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPreviewLeft == null) {
        break missingId;
      }

      id = R.id.iv_today_icon_left;
      ImageView ivTodayIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_today_icon_right;
      ImageView ivTodayIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayIconRight == null) {
        break missingId;
      }

      id = R.id.iv_today_part_right;
      ImageView ivTodayPartRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayPartRight == null) {
        break missingId;
      }

      id = R.id.layout_promo_button;
      // layoutPromoButton and tvPromoButtonTitle are resolved independently, so the title is found
      // wherever it sits under rootView, not only inside the promo row.
      LinearLayout layoutPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoButton == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_share_instagram;
      // The three share containers, layout_share, layout_share_instagram and layout_share_panel,
      // are distinct ids; each must resolve on its own, whatever their nesting.
      LinearLayout layoutShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInstagram == null) {
        break missingId;
      }

      id = R.id.layout_share_panel;
      LinearLayout layoutSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePanel == null) {
        break missingId;
      }

      id = R.id.layout_switch_app;
      LinearLayout layoutSwitchApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchApp == null) {
        break missingId;
      }

      id = R.id.layout_today;
      LinearLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.player_view_left;
      // The ExoPlayer PlayerView is only located here; no player is created or attached to it.
      PlayerView playerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (playerViewLeft == null) {
        break missingId;
      }

      id = R.id.progress_bar_today_left;
      // Both today progress bars are required; a layout without them fails here, before any text
      // view is checked.
      ProgressBar progressBarTodayLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTodayLeft == null) {
        break missingId;
      }

      id = R.id.progress_bar_today_right;
      ProgressBar progressBarTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTodayRight == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // From here on every lookup is an AppCompatTextView, so a plain TextView under one of these
      // ids fails the cast on assignment.
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_promo_button_title;
      AppCompatTextView tvPromoButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoButtonTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_app_mode;
      AppCompatTextView tvSwitchAppMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAppMode == null) {
        break missingId;
      }

      id = R.id.tv_title_card;
      AppCompatTextView tvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCard == null) {
        break missingId;
      }

      id = R.id.tv_today_subtitle_left;
      AppCompatTextView tvTodaySubtitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySubtitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_today_subtitle_right;
      AppCompatTextView tvTodaySubtitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySubtitleRight == null) {
        break missingId;
      }

      id = R.id.tv_today_title_left;
      // The left and right title and subtitle pairs close the chain; if only tv_today_title_right
      // is absent, all earlier lookups have already run and the message names it.
      AppCompatTextView tvTodayTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_today_title_right;
      AppCompatTextView tvTodayTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTitleRight == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so the constructor's @NonNull contract
      // holds for each argument.
      return new BellyLayoutCardContentBinding((LinearLayout) rootView, cardTodayLeft,
          cardTodayRight, cgTags, ivPlayerPreviewLeft, ivTodayIconLeft, ivTodayIconRight,
          ivTodayPartRight, layoutPromoButton, layoutShare, layoutShareInstagram,
          layoutSharePanel, layoutSwitchApp, layoutToday, playerViewLeft, progressBarTodayLeft,
          progressBarTodayRight, tvDescription, tvPromoButtonTitle, tvSwitchAppMode,
          tvTitleCard, tvTodaySubtitleLeft, tvTodaySubtitleRight, tvTodayTitleLeft,
          tvTodayTitleRight);
    }
    // id still holds the last id assigned before the break, which is the first absent view. Its
    // resource name goes into the message, e.g. com.beldelor.hellobelly:id/cg_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
