/*
 * Holds typed references to the views of the activity_belly_card layout, rooted in a
 * CoordinatorLayout, including a nested binding for the included card content. inflate creates the
 * tree and passes it to bind, which resolves each required child by ID in a fixed order and either
 * builds the binding or throws NullPointerException naming the first ID it could not find.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBellyCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton buttonRetry;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final CircleImageView ivPromoLogo;

  /**
   * A nested binding, not a view: bind finds the included layout's root by ID and wraps it with
   * BellyLayoutCardContentBinding.bind.
   */
  @NonNull
  public final BellyLayoutCardContentBinding layoutCardContent;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarCard;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private: every instance comes from bind after all lookups succeeded.
   */
  private ActivityBellyCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonRetry,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull ImageView ivCardImage, @NonNull CircleImageView ivPromoLogo,
      @NonNull BellyLayoutCardContentBinding layoutCardContent,
      @NonNull RelativeLayout layoutCardInfo, @NonNull RelativeLayout layoutError,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scroll,
      @NonNull Toolbar toolbarCard, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.ivCardImage = ivCardImage;
    this.ivPromoLogo = ivPromoLogo;
    this.layoutCardContent = layoutCardContent;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.toolbarCard = toolbarCard;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not the parent, comes back; attaching, when
    // asked, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_belly_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // Each lookup searches the root's descendants; on null the labeled block is left with id set
      // to the failing ID, which the code after the block reports.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_retry;
      AppCompatButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched; a root that is not a
      // CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.iv_card_image;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.iv_promo_logo;
      CircleImageView ivPromoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLogo == null) {
        break missingId;
      }

      id = R.id.layout_card_content;
      View layoutCardContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContent == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before the later lookups, so any
      // failure inside it surfaces before layout_card_info and the rest are checked.
      BellyLayoutCardContentBinding binding_layoutCardContent = BellyLayoutCardContentBinding.bind(layoutCardContent);

      id = R.id.layout_card_info;
      RelativeLayout layoutCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardInfo == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // progress_bar is also an ID in the activity_belly_baby layout; each binding searches only
      // under its own root, so the shared name causes no mix-up.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar_card;
      Toolbar toolbarCard = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCard == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all twelve ID lookups succeeded; the root cast is repeated for the
      // rootView argument.
      return new ActivityBellyCardBinding((CoordinatorLayout) rootView, appBarLayout, buttonRetry,
          collapsingToolbar, container, ivCardImage, ivPromoLogo, binding_layoutCardContent,
          layoutCardInfo, layoutError, progressBar, scroll, toolbarCard, tvError);
    }
    // Example: if toolbar_card is missing, id equals R.id.toolbar_card at the break and the
    // message ends with the package-qualified name of the form package:id/toolbar_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
