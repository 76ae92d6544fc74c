/*
 * Binds the tips screen, whose CoordinatorLayout root holds an app bar with a collapsing toolbar
 * and toolbar, two RecyclerViews, a ViewPager2 and a progress bar. inflate inflates
 * R.layout.fragment_belly_tips without attaching, adds it to parent only on request, then calls
 * bind. bind searches for each required id in turn, stops at the first one with no view, and
 * throws a NullPointerException with that id's resource name. When every view is found, the
 * private constructor stores them in final fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentBellyTipsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvToday;

  @NonNull
  public final RecyclerView rvWeeks;

  @NonNull
  public final Toolbar toolbarTips;

  @NonNull
  public final ViewPager2 viewPagerTips;

  private FragmentBellyTipsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvToday, @NonNull RecyclerView rvWeeks, @NonNull Toolbar toolbarTips,
      @NonNull ViewPager2 viewPagerTips) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.rvToday = rvToday;
    this.rvWeeks = rvWeeks;
    this.toolbarTips = toolbarTips;
    this.viewPagerTips = viewPagerTips;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, not parent, so bind receives the view it
    // expects.
    View root = inflater.inflate(R.layout.fragment_belly_tips, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every null check breaks out of this block, so the return below runs only when all seven
    // lookups succeed.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // Found by searching below the root, like every other view, not by searching inside
      // appbarLayout.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a wrong root type fails with a ClassCastException instead
      // of the missing-view error.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_today;
      RecyclerView rvToday = ViewBindings.findChildViewById(rootView, id);
      if (rvToday == null) {
        break missingId;
      }

      id = R.id.rv_weeks;
      RecyclerView rvWeeks = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeks == null) {
        break missingId;
      }

      id = R.id.toolbar_tips;
      Toolbar toolbarTips = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTips == null) {
        break missingId;
      }

      id = R.id.view_pager_tips;
      ViewPager2 viewPagerTips = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTips == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object.
      return new FragmentBellyTipsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbarLayout, contentLayout, progressBar, rvToday, rvWeeks, toolbarTips,
          viewPagerTips);
    }
    // id still holds the last id tried, which is the missing one. For example, if rv_weeks is
    // absent, the message names rv_weeks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
