/*
 * Binds the main tips screen, whose root is a DrawerLayout, and exposes its content frame, toolbar
 * container, navigation drawer and a set of image and text views for callers to wire up. inflate
 * builds the tree from R.layout.activity_tips_main. bind then walks a fixed list of ids, returning
 * an instance only when every one resolves to a view and otherwise throwing with the resource name
 * of the first gap. The root is reached by cast rather than lookup, and the result keeps it twice,
 * as rootView and drawer.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityTipsMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as drawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same instance as rootView; both refer to the DrawerLayout at the top of the layout.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Found by R.id.frame_content anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView ivBottomNavItemRecipes;

  @NonNull
  public final ImageView ivBottomNavItemSounds;

  @NonNull
  public final ImageView ivBottomNavItemTips;

  @NonNull
  public final ImageView ivBottomNavItemVaccination;

  @NonNull
  public final ImageView ivFavorites;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivTags;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout navViewRecipes;

  @NonNull
  public final LinearLayout navViewSounds;

  @NonNull
  public final LinearLayout navViewTips;

  @NonNull
  public final LinearLayout navViewVaccination;

  /**
   * Typed as FrameLayout, so Toolbar methods are not available through this field.
   */
  @NonNull
  public final FrameLayout toolbarMain;

  @NonNull
  public final AppCompatTextView tvNavBottomRecipes;

  @NonNull
  public final AppCompatTextView tvNavBottomSounds;

  @NonNull
  public final AppCompatTextView tvNavBottomTips;

  @NonNull
  public final AppCompatTextView tvNavBottomVaccination;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are matched by position only: there are seven ImageViews in a row, four
   * LinearLayouts after navView and five text views at the end, so swapping two of the same type
   * still compiles but binds the wrong view to a field.
   */
  private ActivityTipsMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull FrameLayout frameContent, @NonNull ImageView ivBottomNavItemRecipes,
      @NonNull ImageView ivBottomNavItemSounds, @NonNull ImageView ivBottomNavItemTips,
      @NonNull ImageView ivBottomNavItemVaccination, @NonNull ImageView ivFavorites,
      @NonNull ImageView ivMenu, @NonNull ImageView ivTags, @NonNull LinearLayout layoutBottomBar,
      @NonNull NavigationView navView, @NonNull LinearLayout navViewRecipes,
      @NonNull LinearLayout navViewSounds, @NonNull LinearLayout navViewTips,
      @NonNull LinearLayout navViewVaccination,
      @NonNull CoordinatorLayout overviewCoordinatorLayout, @NonNull FrameLayout toolbarMain,
      @NonNull AppCompatTextView tvNavBottomRecipes, @NonNull AppCompatTextView tvNavBottomSounds,
      @NonNull AppCompatTextView tvNavBottomTips, @NonNull AppCompatTextView tvNavBottomVaccination,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.frameContent = frameContent;
    this.ivBottomNavItemRecipes = ivBottomNavItemRecipes;
    this.ivBottomNavItemSounds = ivBottomNavItemSounds;
    this.ivBottomNavItemTips = ivBottomNavItemTips;
    this.ivBottomNavItemVaccination = ivBottomNavItemVaccination;
    this.ivFavorites = ivFavorites;
    this.ivMenu = ivMenu;
    this.ivTags = ivTags;
    this.navView = navView;
    this.navViewRecipes = navViewRecipes;
    this.navViewSounds = navViewSounds;
    this.navViewTips = navViewTips;
    this.navViewVaccination = navViewVaccination;
    this.toolbarMain = toolbarMain;
    this.tvNavBottomRecipes = tvNavBottomRecipes;
    this.tvNavBottomSounds = tvNavBottomSounds;
    this.tvNavBottomTips = tvNavBottomTips;
    this.tvNavBottomVaccination = tvNavBottomVaccination;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller is then responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, then added explicitly; the
    // parent only supplies layout params here, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_tips_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup stores its id before searching, so a break leaves id at the first missing view
    // in this sequence, and later views are never searched.
    missingId: {
      // The drawer is the root itself, taken by cast rather than id lookup; a root of any other
      // class throws ClassCastException before any child is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      // Each lookup's type comes from the variable it is assigned to, so a view with the right id
      // but the wrong class throws ClassCastException instead of breaking.
      id = R.id.iv_bottom_nav_item_recipes;
      ImageView ivBottomNavItemRecipes = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavItemRecipes == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_sounds;
      ImageView ivBottomNavItemSounds = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavItemSounds == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_tips;
      ImageView ivBottomNavItemTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavItemTips == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_vaccination;
      ImageView ivBottomNavItemVaccination = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavItemVaccination == null) {
        break missingId;
      }

      id = R.id.iv_favorites;
      ImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_tags;
      ImageView ivTags = ViewBindings.findChildViewById(rootView, id);
      if (ivTags == null) {
        break missingId;
      }

      // layout_bottom_bar must exist for bind to succeed, and a missing one is reported like any
      // other id.
      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // NavigationView comes from the Material library, so the layout's view with this id must be
      // that class or a subclass.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_recipes;
      LinearLayout navViewRecipes = ViewBindings.findChildViewById(rootView, id);
      if (navViewRecipes == null) {
        break missingId;
      }

      id = R.id.nav_view_sounds;
      LinearLayout navViewSounds = ViewBindings.findChildViewById(rootView, id);
      if (navViewSounds == null) {
        break missingId;
      }

      id = R.id.nav_view_tips;
      LinearLayout navViewTips = ViewBindings.findChildViewById(rootView, id);
      if (navViewTips == null) {
        break missingId;
      }

      id = R.id.nav_view_vaccination;
      LinearLayout navViewVaccination = ViewBindings.findChildViewById(rootView, id);
      if (navViewVaccination == null) {
        break missingId;
      }

      // overview_coordinator_layout is likewise required; its absence makes the whole bind fail.
      id = R.id.overview_coordinator_layout;
      CoordinatorLayout overviewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      FrameLayout toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_recipes;
      AppCompatTextView tvNavBottomRecipes = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomRecipes == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_sounds;
      AppCompatTextView tvNavBottomSounds = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomSounds == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_tips;
      AppCompatTextView tvNavBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_vaccination;
      AppCompatTextView tvNavBottomVaccination = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomVaccination == null) {
        break missingId;
      }

      // tv_title is the last id checked, so it is only reported missing when all earlier views
      // were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here; it and drawer are the same DrawerLayout, already known to
      // pass the cast from the start of the block.
      return new ActivityTipsMainBinding((DrawerLayout) rootView, drawer, frameContent,
          ivBottomNavItemRecipes, ivBottomNavItemSounds, ivBottomNavItemTips,
          ivBottomNavItemVaccination, ivFavorites, ivMenu, ivTags, layoutBottomBar, navView,
          navViewRecipes, navViewSounds, navViewTips, navViewVaccination,
          overviewCoordinatorLayout, toolbarMain, tvNavBottomRecipes, tvNavBottomSounds,
          tvNavBottomTips, tvNavBottomVaccination, tvTitle);
    }
    // For example, a layout lacking iv_menu after all earlier ids resolved yields the message
    // Missing required view with ID: com.beldelor.hellobelly:id/iv_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
