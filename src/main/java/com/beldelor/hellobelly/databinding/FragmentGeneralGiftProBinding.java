/*
 * Binds the gift pro screen, a CoordinatorLayout root with a close arrow, an illustration, a gift
 * card image, a share row and three texts. inflate creates the tree unattached, adds it to parent
 * on request, then calls bind. bind looks up seven children in a fixed order and throws
 * NullPointerException with the resource name of the first absent id. When all are present, it
 * wraps them in a holder whose getRoot returns the root.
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

public final class FragmentGeneralGiftProBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivWomans;

  @NonNull
  public final ImageView layoutCardGift;

  @NonNull
  public final LinearLayout layoutShareGift;

  @NonNull
  public final AppCompatTextView tvFormatPassedUsers;

  @NonNull
  public final AppCompatTextView tvGiftTitle;

  private FragmentGeneralGiftProBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivArrowClose, @NonNull ImageView ivWomans,
      @NonNull ImageView layoutCardGift, @NonNull LinearLayout layoutShareGift,
      @NonNull AppCompatTextView tvFormatPassedUsers, @NonNull AppCompatTextView tvGiftDescription,
      @NonNull AppCompatTextView tvGiftTitle) {
    this.rootView = rootView;
    this.ivWomans = ivWomans;
    this.layoutCardGift = layoutCardGift;
    this.layoutShareGift = layoutShareGift;
    this.tvFormatPassedUsers = tvFormatPassedUsers;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralGiftProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView call below, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_general_gift_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralGiftProBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // iv_arrow_close is checked first, so a layout lacking both it and iv_womans reports
      // iv_arrow_close.
      id = R.id.iv_arrow_close;
      ImageView ivArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowClose == null) {
        break missingId;
      }

      id = R.id.iv_womans;
      ImageView ivWomans = ViewBindings.findChildViewById(rootView, id);
      if (ivWomans == null) {
        break missingId;
      }

      // The gift card id is bound as an ImageView here and in the gift activated binding, so each
      // of those layouts must give that id an ImageView type for its bind to succeed.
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

      // All seven lookups have succeeded by this point, so every @NonNull field receives a real
      // view.
      return new FragmentGeneralGiftProBinding((CoordinatorLayout) rootView, ivArrowClose, ivWomans,
          layoutCardGift, layoutShareGift, tvFormatPassedUsers, tvGiftDescription, tvGiftTitle);
    }
    // The id is turned back into its resource name, so a missing tv_gift_title yields a message
    // ending in id/tv_gift_title; an id with no resource name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
