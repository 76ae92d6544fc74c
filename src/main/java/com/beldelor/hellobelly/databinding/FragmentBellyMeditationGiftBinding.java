/*
 * Binds fragment_belly_meditation_gift, a CoordinatorLayout screen, exposing the gift card image,
 * two share rows, the passed-users text and the gift title as typed fields. bind looks up ten
 * child ids in a fixed order, stops at the first null, and otherwise hands every located view to
 * the private constructor. inflate inflates the layout, optionally attaches it to parent, and then
 * calls bind on the root.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyMeditationGiftBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ImageView, so the view under layout_card_gift must be an ImageView. Otherwise the
   * generic lookup's result fails its implicit cast at the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView layoutCardGift;

  @NonNull
  public final LinearLayout layoutShareGift;

  @NonNull
  public final LinearLayout layoutShareInstagram;

  @NonNull
  public final AppCompatTextView tvFormatPassedUsers;

  @NonNull
  public final AppCompatTextView tvGiftTitle;

  /**
   * The parameters follow the same order as bind's lookups, after the root.
   */
  private FragmentBellyMeditationGiftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivArrowClose, @NonNull ImageView ivMeditationFinish,
      @NonNull ImageView layoutCardGift, @NonNull LinearLayout layoutShareGift,
      @NonNull LinearLayout layoutShareInstagram, @NonNull AppCompatTextView tvFormatPassedUsers,
      @NonNull AppCompatTextView tvGiftDescription, @NonNull AppCompatTextView tvGiftTitle,
      @NonNull AppCompatTextView tvMeditationFinish,
      @NonNull AppCompatTextView tvMeditationFinishText) {
    this.rootView = rootView;
    this.layoutCardGift = layoutCardGift;
    this.layoutShareGift = layoutShareGift;
    this.layoutShareInstagram = layoutShareInstagram;
    this.tvFormatPassedUsers = tvFormatPassedUsers;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyMeditationGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_meditation_gift, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyMeditationGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ten checks run in a fixed order, and the first null stops the search, so views later
      // in the sequence are never looked up once one is missing.
      id = R.id.iv_arrow_close;
      ImageView ivArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowClose == null) {
        break missingId;
      }

      id = R.id.iv_meditation_finish;
      ImageView ivMeditationFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivMeditationFinish == null) {
        break missingId;
      }

      id = R.id.layout_card_gift;
      ImageView layoutCardGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardGift == null) {
        break missingId;
      }

      id = R.id.layout_share_gift;
      LinearLayout layoutShareGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareGift == null) {
        break missingId;
      }

      id = R.id.layout_share_instagram;
      LinearLayout layoutShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInstagram == null) {
        break missingId;
      }

      id = R.id.tv_format_passed_users;
      AppCompatTextView tvFormatPassedUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatPassedUsers == null) {
        break missingId;
      }

      id = R.id.tv_gift_description;
      AppCompatTextView tvGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDescription == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      AppCompatTextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_meditation_finish;
      AppCompatTextView tvMeditationFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditationFinish == null) {
        break missingId;
      }

      id = R.id.tv_meditation_finish_text;
      AppCompatTextView tvMeditationFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeditationFinishText == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position only. Many of them share the
      // AppCompatTextView or LinearLayout type, so swapping two would still compile but would bind
      // the wrong views.
      return new FragmentBellyMeditationGiftBinding((CoordinatorLayout) rootView, ivArrowClose,
          ivMeditationFinish, layoutCardGift, layoutShareGift, layoutShareInstagram,
          tvFormatPassedUsers, tvGiftDescription, tvGiftTitle, tvMeditationFinish,
          tvMeditationFinishText);
    }
    // For example, with tv_gift_title and tv_meditation_finish_text both absent, the checks break
    // at tv_gift_title, so the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
