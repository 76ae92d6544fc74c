/*
 * Gives typed access to the views of the onboarding setup layout. A binding comes either from
 * inflate, which inflates R.layout.fragment_belly_onboarding_page_setup detached and then binds
 * it, or from bind called on a view the caller already has. bind looks up each required id in a
 * fixed order and builds the binding only when every lookup finds a view. The first id that finds
 * nothing ends the search and is named in a NullPointerException. All fields are final and set
 * once by the private constructor, so a binding always refers to the view tree it was built from.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyOnboardingPageSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlurryScreen;

  @NonNull
  public final ImageView ivTrees;

  @NonNull
  public final ImageView womanWomb;

  @NonNull
  public final LinearLayout buttonSet;

  @NonNull
  public final LinearLayout dueDateLayout;

  @NonNull
  public final LinearLayout lastPeriodDateLayout;

  /**
   * Same object as rootView. bind takes both from the root view itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvWeekSelector;

  @NonNull
  public final AppCompatTextView tvDueDateValue;

  @NonNull
  public final AppCompatTextView tvLastPeriodValue;

  @NonNull
  public final AppCompatTextView textSet;

  @NonNull
  public final AppCompatTextView tvSetText;

  @NonNull
  public final AppCompatTextView tvSwitchAppModeText;

  private FragmentBellyOnboardingPageSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurryScreen, @NonNull ImageView iconFeature,
      @NonNull ImageView treeSticks, @NonNull ImageView trees, @NonNull ImageView womanWomb,
      @NonNull LinearLayout buttonSet, @NonNull LinearLayout dateButtons,
      @NonNull LinearLayout dueDateLayout, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout lastPeriodDateLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvWeekSelector,
      @NonNull AppCompatTextView tvDueDateLabel, @NonNull AppCompatTextView tvDueDateValue,
      @NonNull AppCompatTextView tvLastPeriodLabel, @NonNull AppCompatTextView tvLastPeriodValue,
      @NonNull AppCompatTextView textSet, @NonNull AppCompatTextView textSetText,
      @NonNull AppCompatTextView tvSwitchAppModeText,
      @NonNull AppCompatTextView textTitleFeature) {
    this.rootView = rootView;
    this.ivBlurryScreen = blurryScreen;
    this.ivTrees = trees;
    this.womanWomb = womanWomb;
    this.buttonSet = buttonSet;
    this.dueDateLayout = dueDateLayout;
    this.lastPeriodDateLayout = lastPeriodDateLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.rvWeekSelector = rvWeekSelector;
    this.tvDueDateValue = tvDueDateValue;
    this.tvLastPeriodValue = tvLastPeriodValue;
    // textSet holds the tv_set view, while tvSetText below holds the tv_set_text view passed in as
    // textSetText.
    this.textSet = textSet;
    this.tvSetText = textSetText;
    this.tvSwitchAppModeText = tvSwitchAppModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result's getRoot is the newly inflated layout root, whether or not it was added to parent.
   */
  @NonNull
  public static FragmentBellyOnboardingPageSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; with true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_belly_onboarding_page_setup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself. If
   * several views are missing, only the first one checked is reported. For example, with both
   * iv_trees and tv_set absent, the message names iv_trees.
   */
  @NonNull
  public static FragmentBellyOnboardingPageSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed check breaks out of this labeled block and skips the return. Control then falls
    // through to the error path with id still holding the failing lookup's id.
    missingId: {
      id = R.id.iv_blurry_screen;
      ImageView blurryScreen = ViewBindings.findChildViewById(rootView, id);
      if (blurryScreen == null) {
        break missingId;
      }

      id = R.id.iv_icon_feature;
      ImageView iconFeature = ViewBindings.findChildViewById(rootView, id);
      if (iconFeature == null) {
        break missingId;
      }

      id = R.id.iv_tree_sticks;
      ImageView treeSticks = ViewBindings.findChildViewById(rootView, id);
      if (treeSticks == null) {
        break missingId;
      }

      id = R.id.iv_trees;
      ImageView trees = ViewBindings.findChildViewById(rootView, id);
      if (trees == null) {
        break missingId;
      }

      id = R.id.iv_woman_womb;
      ImageView womanWomb = ViewBindings.findChildViewById(rootView, id);
      if (womanWomb == null) {
        break missingId;
      }

      id = R.id.layout_button_set;
      LinearLayout buttonSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSet == null) {
        break missingId;
      }

      id = R.id.layout_date_buttons;
      LinearLayout dateButtons = ViewBindings.findChildViewById(rootView, id);
      if (dateButtons == null) {
        break missingId;
      }

      id = R.id.layout_due_date;
      LinearLayout dueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLayout == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_last_period_date;
      LinearLayout lastPeriodDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastPeriodDateLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never trigger the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_week_selector;
      RecyclerView rvWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekSelector == null) {
        break missingId;
      }

      id = R.id.tv_due_date_label;
      AppCompatTextView tvDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_due_date_value;
      AppCompatTextView tvDueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateValue == null) {
        break missingId;
      }

      id = R.id.tv_last_period_label;
      AppCompatTextView tvLastPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_period_value;
      AppCompatTextView tvLastPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_set;
      AppCompatTextView textSet = ViewBindings.findChildViewById(rootView, id);
      if (textSet == null) {
        break missingId;
      }

      id = R.id.tv_set_text;
      AppCompatTextView textSetText = ViewBindings.findChildViewById(rootView, id);
      if (textSetText == null) {
        break missingId;
      }

      id = R.id.tv_switch_app_mode;
      AppCompatTextView tvSwitchAppModeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAppModeText == null) {
        break missingId;
      }

      id = R.id.tv_title_feature;
      AppCompatTextView textTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFeature == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentBellyOnboardingPageSetupBinding((ConstraintLayout) rootView, blurryScreen,
          iconFeature, treeSticks, trees, womanWomb, buttonSet, dateButtons, dueDateLayout,
          headerLayout, lastPeriodDateLayout, contentLayout, progressBar, rvWeekSelector,
          tvDueDateLabel, tvDueDateValue, tvLastPeriodLabel, tvLastPeriodValue, textSet,
          textSetText, tvSwitchAppModeText, textTitleFeature);
    }
    // Turns the numeric id into its resource name in package:type/entry form for the message.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
