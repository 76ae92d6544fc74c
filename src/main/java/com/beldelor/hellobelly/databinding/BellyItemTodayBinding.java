/*
 * Gives typed access to the seven child views of a today card, among them an ExoPlayer PlayerView
 * and a ProgressBar next to its three images and two texts. inflate builds belly_item_today and
 * hands it to bind. bind resolves the seven children by id in order and throws naming the first
 * one that is missing. The binding only exposes these views; deciding which to show and setting a
 * player is left to callers.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for belly_item_today, a "today" card (picture or video) of the tips screen.
 */
public final class BellyItemTodayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ImageView ivTodayIcon;

  @NonNull
  public final ImageView ivTodayPart;

  /**
   * Exposed with no player set on it; whatever plays in the card is attached by the caller.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * bind only finds this bar and leaves its visibility and progress as the layout defines them.
   */
  @NonNull
  public final ProgressBar progressBarToday;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments run in field order, not lookup order, and match by position; ivToday, ivTodayIcon
   * and ivTodayPart are all ImageView, so a swap would still compile.
   */
  private BellyItemTodayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivToday, @NonNull ImageView ivTodayIcon, @NonNull ImageView ivTodayPart, @NonNull PlayerView playerView, @NonNull ProgressBar progressBarToday, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivToday = ivToday;
    this.ivTodayIcon = ivTodayIcon;
    this.ivTodayPart = ivTodayPart;
    this.playerView = playerView;
    this.progressBarToday = progressBarToday;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root matching layout params while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.belly_item_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      // iv_today_part is looked up before iv_today_icon although the fields list the icon first;
      // the exception follows this lookup order.
      id = R.id.iv_today_part;
      ImageView ivTodayPart = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayPart == null) {
        break missingId;
      }

      id = R.id.iv_today_icon;
      ImageView ivTodayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The player and progress bar come last, so a layout lacking only them fails after five
      // successful lookups.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar_today;
      ProgressBar progressBarToday = ViewBindings.findChildViewById(rootView, id);
      if (progressBarToday == null) {
        break missingId;
      }

      return new BellyItemTodayBinding((FrameLayout) rootView, ivToday, ivTodayIcon, ivTodayPart, playerView, progressBarToday, tvSubtitle, tvTitle);
    }
    // Only the first missing id is reported; with several views absent, fixing the layout may
    // surface the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
