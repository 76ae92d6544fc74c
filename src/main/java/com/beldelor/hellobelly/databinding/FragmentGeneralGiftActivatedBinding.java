/*
 * Binds the gift activated screen, a CoordinatorLayout root with a constraint layout, a single
 * purchase frame and animation, a gift card image, an app functions frame, two finish texts and a
 * close arrow. inflate builds the tree unattached, adds it to parent on request, then delegates to
 * bind. bind requires all eight children in a fixed order and throws NullPointerException naming
 * the first id it cannot find. Once all are found it builds the holder, which exposes the close
 * arrow, the functions frame and the finish text.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentGeneralGiftActivatedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivArrowClose;

  @NonNull
  public final FrameLayout layoutFunctionsOurApp;

  @NonNull
  public final AppCompatTextView tvGiftActivatedFinishText;

  private FragmentGeneralGiftActivatedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout frameSingleSub,
      @NonNull ImageView ivArrowClose, @NonNull ImageView ivSinglePurchaseAnimation,
      @NonNull ImageView layoutCardGift, @NonNull FrameLayout layoutFunctionsOurApp,
      @NonNull AppCompatTextView tvGiftActivatedFinish,
      @NonNull AppCompatTextView tvGiftActivatedFinishText) {
    this.rootView = rootView;
    this.ivArrowClose = ivArrowClose;
    this.layoutFunctionsOurApp = layoutFunctionsOurApp;
    this.tvGiftActivatedFinishText = tvGiftActivatedFinishText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralGiftActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the addView call below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_general_gift_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralGiftActivatedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Here constraintLayout is a child found by id, not the root as in the to-do lists binding,
      // so its absence makes bind throw.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.frame_single_sub;
      RelativeLayout frameSingleSub = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleSub == null) {
        break missingId;
      }

      id = R.id.iv_arrow_close;
      ImageView ivArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowClose == null) {
        break missingId;
      }

      id = R.id.iv_single_purchase_animation;
      ImageView ivSinglePurchaseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePurchaseAnimation == null) {
        break missingId;
      }

      // layout_card_gift is looked up as an ImageView; a view of an unrelated type under that id
      // throws ClassCastException when assigned.
      id = R.id.layout_card_gift;
      ImageView layoutCardGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardGift == null) {
        break missingId;
      }

      id = R.id.layout_functions_our_app;
      FrameLayout layoutFunctionsOurApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionsOurApp == null) {
        break missingId;
      }

      // The two finish texts differ only by the _text suffix; tv_gift_activated_finish is checked
      // first, so its absence is reported even when the _text one is also missing.
      id = R.id.tv_gift_activated_finish;
      AppCompatTextView tvGiftActivatedFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftActivatedFinish == null) {
        break missingId;
      }

      id = R.id.tv_gift_activated_finish_text;
      AppCompatTextView tvGiftActivatedFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftActivatedFinishText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every lookup succeeds, so a missing child
      // is reported before a wrong root type.
      return new FragmentGeneralGiftActivatedBinding((CoordinatorLayout) rootView, constraintLayout,
          frameSingleSub, ivArrowClose, ivSinglePurchaseAnimation, layoutCardGift,
          layoutFunctionsOurApp, tvGiftActivatedFinish, tvGiftActivatedFinishText);
    }
    // A missing tv_gift_activated_finish_text reads "Missing required view with ID:
    // com.beldelor.hellobelly:id/tv_gift_activated_finish_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
