/*
 * Collects the tips card layout's views into one object of final typed references, including two
 * of the app's own view classes and several Material and AppCompat widgets. inflate creates the
 * tree from the layout and hands its root to bind; bind can also wrap a tree built elsewhere. bind
 * looks up seventeen ids in a fixed order, casts the root to CoordinatorLayout after the fifth,
 * and throws with the resource name of the first id it cannot find. Every looked-up view is kept
 * as a public field, so the binding exposes the whole set.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.beldelor.hellobelly.views.tips.ButtonRedView;
import com.beldelor.hellobelly.views.tips.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

/**
 * Only bind creates instances, and only after every lookup succeeded, so every field is non-null
 * from construction on.
 */
public final class ActivityTipsCardBinding implements ViewBinding {
  /**
   * The same object bind received, held as a CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ButtonRedView buttonPromo;

  @NonNull
  public final AppCompatButton buttonRetry;

  @NonNull
  public final ChipGroup cgTags;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SquareImageView ivCardPreview;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutPanelShare;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShareInstagram;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCardDescription;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * bind passes the cast root for both rootView and rootView2; the constructor keeps the first and
   * all seventeen other views.
   */
  private ActivityTipsCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ButtonRedView buttonPromo,
      @NonNull AppCompatButton buttonRetry, @NonNull ChipGroup cgTags,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout rootView2,
      @NonNull SquareImageView ivCardPreview, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutError, @NonNull LinearLayout layoutPanelShare,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutShareInstagram,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scroll, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCardDescription, @NonNull AppCompatTextView tvCardTitle,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonPromo = buttonPromo;
    this.buttonRetry = buttonRetry;
    this.cgTags = cgTags;
    this.collapsingToolbar = collapsingToolbar;
    this.ivCardPreview = ivCardPreview;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutPanelShare = layoutPanelShare;
    this.layoutShare = layoutShare;
    this.layoutShareInstagram = layoutShareInstagram;
    this.progressBar = progressBar;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvCardDescription = tvCardDescription;
    this.tvCardTitle = tvCardTitle;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params while
    // keeping attachment under the explicit step below.
    View root = inflater.inflate(R.layout.activity_tips_card, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the failed view; with
      // button_retry absent, two lookups pass and the block exits holding R.id.button_retry.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_promo;
      // findChildViewById is generic, so if the view with this id is not a ButtonRedView, the
      // assignment throws a ClassCastException instead of taking the missing-id path. The same
      // holds for SquareImageView below.
      ButtonRedView buttonPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromo == null) {
        break missingId;
      }

      id = R.id.button_retry;
      AppCompatButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      ChipGroup cgTags = ViewBindings.findChildViewById(rootView, id);
      if (cgTags == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast comes after the first five lookups, so a non-CoordinatorLayout root whose first
      // five views exist ends in a ClassCastException here, before iv_card_preview is sought.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
      id = R.id.iv_card_preview;
      SquareImageView ivCardPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPreview == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_panel_share;
      LinearLayout layoutPanelShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelShare == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_share_instagram;
      LinearLayout layoutShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInstagram == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_card_description;
      AppCompatTextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the single cast root fills both root
      // parameters.
      return new ActivityTipsCardBinding(rootView2, appBarLayout, buttonPromo, buttonRetry, cgTags,
          collapsingToolbar, rootView2, ivCardPreview, layoutContent, layoutError, layoutPanelShare,
          layoutShare, layoutShareInstagram, progressBar, scroll, toolbar, tvCardDescription,
          tvCardTitle, tvError);
    }
    // Maps the failed id to its resource name, for example one ending in id/tv_error when that
    // view is absent, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by a null return, so no partly filled
    // binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
