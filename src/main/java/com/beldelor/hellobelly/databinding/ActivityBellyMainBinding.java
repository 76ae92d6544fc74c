/*
 * Binds the main drawer screen: a DrawerLayout root with content and touch frames, a bottom
 * navigation bar of icons and labels, a navigation drawer, a title and a row for adding a custom
 * item. inflate turns the main layout into views and calls bind. bind casts the root to
 * DrawerLayout and then resolves every required child by ID, one after another. The first ID not
 * found stops the lookups and raises a NullPointerException naming it; otherwise all found views
 * go to the private constructor, which keeps a subset as public fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityBellyMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root as both arguments, so getRoot()
   * and drawer are interchangeable.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Bound from frame_content; touchFrame below is bound from the separate frame_touch ID.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout touchFrame;

  @NonNull
  public final ImageView addCustomItemIcon;

  @NonNull
  public final ImageView meditationsIcon;

  @NonNull
  public final ImageView nutritionIcon;

  @NonNull
  public final ImageView symptomsIcon;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView tagsIcon;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Bound from layout_new_item. The add-item icon and its text field are separate lookups, not
   * derived from this layout.
   */
  @NonNull
  public final LinearLayout newItemLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * The drawer entries use nav_view_* IDs, separate from the bottom bar's iv_bottom_nav_item_*
   * icons, so a section's drawer entry and its bottom-bar icon are different views.
   */
  @NonNull
  public final LinearLayout navMeditations;

  @NonNull
  public final LinearLayout navNutrition;

  @NonNull
  public final LinearLayout navSymptoms;

  @NonNull
  public final LinearLayout navTips;

  @NonNull
  public final LinearLayout navWomb;

  /**
   * Bottom bar labels, bound from tv_nav_bottom_* IDs alongside the matching iv_bottom_nav_item_*
   * icons.
   */
  @NonNull
  public final AppCompatTextView tvNavBottomMeditations;

  @NonNull
  public final AppCompatTextView tvNavBottomNutrition;

  @NonNull
  public final AppCompatTextView tvNavBottomSymptoms;

  @NonNull
  public final AppCompatTextView tvNavBottomTips;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments arrive in bind's lookup order. Neighbouring parameters often share a type, such as
   * the run of ImageViews from addCustomItemIcon to tagsIcon, so a swap still compiles and
   * silently binds the wrong view to a field.
   */
  private ActivityBellyMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull EditText addCustomItemText, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout touchFrame, @NonNull ImageView addCustomItemIcon,
      @NonNull ImageView meditationsIcon, @NonNull ImageView nutritionIcon,
      @NonNull ImageView symptomsIcon, @NonNull ImageView tipsIcon, @NonNull ImageView wombIcon,
      @NonNull ImageView favoritesIcon, @NonNull ImageView menuIcon, @NonNull ImageView tagsIcon,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout newItemLayout,
      @NonNull NavigationView navView, @NonNull LinearLayout navMeditations,
      @NonNull LinearLayout navNutrition, @NonNull LinearLayout navSymptoms,
      @NonNull LinearLayout navTips, @NonNull LinearLayout navWomb,
      @NonNull CoordinatorLayout overviewCoordinatorLayout,
      @NonNull AppCompatTextView tvNavBottomMeditations,
      @NonNull AppCompatTextView tvNavBottomNutrition,
      @NonNull AppCompatTextView tvNavBottomSymptoms, @NonNull AppCompatTextView tvNavBottomTips,
      @NonNull AppCompatTextView tvNavBottomWomb, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.contentFrame = contentFrame;
    this.touchFrame = touchFrame;
    this.addCustomItemIcon = addCustomItemIcon;
    this.meditationsIcon = meditationsIcon;
    this.nutritionIcon = nutritionIcon;
    this.symptomsIcon = symptomsIcon;
    this.tipsIcon = tipsIcon;
    this.favoritesIcon = favoritesIcon;
    this.menuIcon = menuIcon;
    this.tagsIcon = tagsIcon;
    this.bottomBar = bottomBar;
    this.newItemLayout = newItemLayout;
    this.navView = navView;
    this.navMeditations = navMeditations;
    this.navNutrition = navNutrition;
    this.navSymptoms = navSymptoms;
    this.navTips = navTips;
    this.navWomb = navWomb;
    this.tvNavBottomMeditations = tvNavBottomMeditations;
    this.tvNavBottomNutrition = tvNavBottomNutrition;
    this.tvNavBottomSymptoms = tvNavBottomSymptoms;
    this.tvNavBottomTips = tvNavBottomTips;
    this.titleText = titleText;
  }

  /**
   * Returns the DrawerLayout type rather than View, so callers can use drawer methods on getRoot()
   * directly.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller must add
    // getRoot() to a window or container itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the DrawerLayout root. With true, the inflater
    // would return parent, and bind would receive parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_belly_main, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException rather than the missing-view message.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // findChildViewById searches the descendants of rootView, so views nested inside the
      // navigation view or the frames are found as well as direct children.
      id = R.id.et_add_custom_item;
      EditText addCustomItemText = ViewBindings.findChildViewById(rootView, id);
      if (addCustomItemText == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.frame_touch;
      FrameLayout touchFrame = ViewBindings.findChildViewById(rootView, id);
      if (touchFrame == null) {
        break missingId;
      }

      id = R.id.iv_add_custom_item;
      ImageView addCustomItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCustomItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_meditations;
      ImageView meditationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (meditationsIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_nutrition;
      ImageView nutritionIcon = ViewBindings.findChildViewById(rootView, id);
      if (nutritionIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_symptoms;
      ImageView symptomsIcon = ViewBindings.findChildViewById(rootView, id);
      if (symptomsIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_tips;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_bottom_nav_item_womb;
      ImageView wombIcon = ViewBindings.findChildViewById(rootView, id);
      if (wombIcon == null) {
        break missingId;
      }

      id = R.id.iv_favorites;
      ImageView favoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.iv_tags;
      ImageView tagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.layout_new_item;
      LinearLayout newItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (newItemLayout == null) {
        break missingId;
      }

      // If nav_view itself is missing, the lookups stop here, and the nav_view_* entries after it
      // are not checked in that pass.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_meditations;
      LinearLayout navMeditations = ViewBindings.findChildViewById(rootView, id);
      if (navMeditations == null) {
        break missingId;
      }

      id = R.id.nav_view_nutrition;
      LinearLayout navNutrition = ViewBindings.findChildViewById(rootView, id);
      if (navNutrition == null) {
        break missingId;
      }

      id = R.id.nav_view_symptoms;
      LinearLayout navSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (navSymptoms == null) {
        break missingId;
      }

      id = R.id.nav_view_tips;
      LinearLayout navTips = ViewBindings.findChildViewById(rootView, id);
      if (navTips == null) {
        break missingId;
      }

      id = R.id.nav_view_womb;
      LinearLayout navWomb = ViewBindings.findChildViewById(rootView, id);
      if (navWomb == null) {
        break missingId;
      }

      // Required like the others: a layout without overview_coordinator_layout makes bind throw.
      id = R.id.overview_coordinator_layout;
      CoordinatorLayout overviewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_meditations;
      AppCompatTextView tvNavBottomMeditations = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomMeditations == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_nutrition;
      AppCompatTextView tvNavBottomNutrition = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomNutrition == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_symptoms;
      AppCompatTextView tvNavBottomSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomSymptoms == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_tips;
      AppCompatTextView tvNavBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_nav_bottom_womb;
      AppCompatTextView tvNavBottomWomb = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBottomWomb == null) {
        break missingId;
      }

      // This is the last lookup. A view found with the wrong type surfaces as ClassCastException
      // at its assignment, not as a missing-ID error, so reaching the return means every ID
      // resolved to its declared type.
      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityBellyMainBinding((DrawerLayout) rootView, drawer, addCustomItemText,
          contentFrame, touchFrame, addCustomItemIcon, meditationsIcon, nutritionIcon, symptomsIcon,
          tipsIcon, wombIcon, favoritesIcon, menuIcon, tagsIcon, bottomBar, newItemLayout, navView,
          navMeditations, navNutrition, navSymptoms, navTips, navWomb, overviewCoordinatorLayout,
          tvNavBottomMeditations, tvNavBottomNutrition, tvNavBottomSymptoms, tvNavBottomTips,
          tvNavBottomWomb, titleText);
    }
    // For example, if a layout lacks both iv_menu and tv_title, the iv_menu check breaks first and
    // only iv_menu is named. tv_title is reported only once iv_menu is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
