/*
 * Binds the onboarding customization page layout to typed views. inflate builds the view tree from
 * its layout resource and passes it to bind. bind looks up eighteen child views by id in a fixed
 * order and casts the root partway through; the first missing view ends the lookups and becomes a
 * NullPointerException naming its id. The constructor receives all of them plus the root, but
 * keeps as fields only the root, the eight customization images, two illustration images, the root
 * layout alias and two text views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyOnboardingPageCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, bind requires this view before building the binding, so none of the
   * fields is null once a binding exists.
   */
  @NonNull
  public final ImageView ivCustomizationChecklists;

  @NonNull
  public final ImageView ivCustomizationEats;

  @NonNull
  public final ImageView ivCustomizationMeditations;

  @NonNull
  public final ImageView ivCustomizationProgress;

  @NonNull
  public final ImageView ivCustomizationSymptoms;

  @NonNull
  public final ImageView ivCustomizationTips;

  @NonNull
  public final ImageView ivCustomizationWomb;

  @NonNull
  public final ImageView ivCustomizationYoga;

  @NonNull
  public final ImageView ivTrees;

  @NonNull
  public final ImageView ivWomanWomb;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final AppCompatTextView tvCustomizeContentInfo;

  @NonNull
  public final AppCompatTextView tvProgressCustomization;

  /**
   * Takes every view bind found, in bind's order. ivIconFeature, ivTreeSticks, layoutAppFunctions,
   * layoutHeader, tvCustomization and tvTitleFeature must be present but are not kept.
   */
  private FragmentBellyOnboardingPageCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCustomizationChecklists, @NonNull ImageView ivCustomizationEats,
      @NonNull ImageView ivCustomizationMeditations, @NonNull ImageView ivCustomizationProgress,
      @NonNull ImageView ivCustomizationSymptoms, @NonNull ImageView ivCustomizationTips,
      @NonNull ImageView ivCustomizationWomb, @NonNull ImageView ivCustomizationYoga,
      @NonNull ImageView ivIconFeature, @NonNull ImageView ivTreeSticks,
      @NonNull ImageView ivTrees, @NonNull ImageView ivWomanWomb,
      @NonNull LinearLayout layoutAppFunctions, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView tvCustomization,
      @NonNull AppCompatTextView tvCustomizeContentInfo,
      @NonNull AppCompatTextView tvProgressCustomization, @NonNull AppCompatTextView tvTitleFeature) {
    this.rootView = rootView;
    this.ivCustomizationChecklists = ivCustomizationChecklists;
    this.ivCustomizationEats = ivCustomizationEats;
    this.ivCustomizationMeditations = ivCustomizationMeditations;
    this.ivCustomizationProgress = ivCustomizationProgress;
    this.ivCustomizationSymptoms = ivCustomizationSymptoms;
    this.ivCustomizationTips = ivCustomizationTips;
    this.ivCustomizationWomb = ivCustomizationWomb;
    this.ivCustomizationYoga = ivCustomizationYoga;
    this.ivTrees = ivTrees;
    this.ivWomanWomb = ivWomanWomb;
    this.rootConstraintLayout = rootConstraintLayout;
    this.tvCustomizeContentInfo = tvCustomizeContentInfo;
    this.tvProgressCustomization = tvProgressCustomization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyOnboardingPageCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when given, to create the root's layout
    // params, without adding the root to it.
    View root = inflater.inflate(R.layout.fragment_belly_onboarding_page_customization, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyOnboardingPageCustomizationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If
    // iv_customization_checklists through iv_customization_yoga all resolve but iv_icon_feature
    // does not, the ninth lookup breaks and the message names iv_icon_feature.
    missingId: {
      id = R.id.iv_customization_checklists;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // result is cast to the declared type, so a view of another class throws ClassCastException
      // instead of reaching the null check.
      ImageView ivCustomizationChecklists = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationChecklists == null) {
        break missingId;
      }

      id = R.id.iv_customization_eats;
      ImageView ivCustomizationEats = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationEats == null) {
        break missingId;
      }

      id = R.id.iv_customization_meditations;
      ImageView ivCustomizationMeditations = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationMeditations == null) {
        break missingId;
      }

      id = R.id.iv_customization_progress;
      ImageView ivCustomizationProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationProgress == null) {
        break missingId;
      }

      id = R.id.iv_customization_symptoms;
      ImageView ivCustomizationSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationSymptoms == null) {
        break missingId;
      }

      id = R.id.iv_customization_tips;
      ImageView ivCustomizationTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationTips == null) {
        break missingId;
      }

      id = R.id.iv_customization_womb;
      ImageView ivCustomizationWomb = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationWomb == null) {
        break missingId;
      }

      id = R.id.iv_customization_yoga;
      ImageView ivCustomizationYoga = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizationYoga == null) {
        break missingId;
      }

      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.iv_tree_sticks;
      ImageView ivTreeSticks = ViewBindings.findChildViewById(rootView, id);
      if (ivTreeSticks == null) {
        break missingId;
      }

      id = R.id.iv_trees;
      ImageView ivTrees = ViewBindings.findChildViewById(rootView, id);
      if (ivTrees == null) {
        break missingId;
      }

      id = R.id.iv_woman_womb;
      ImageView ivWomanWomb = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanWomb == null) {
        break missingId;
      }

      id = R.id.layout_app_functions;
      LinearLayout layoutAppFunctions = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppFunctions == null) {
        break missingId;
      }

      // The cast comes after thirteen lookups. A missing earlier view is reported first, while a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootConstraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_customization;
      AppCompatTextView tvCustomization = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomization == null) {
        break missingId;
      }

      id = R.id.tv_customize_content_info;
      AppCompatTextView tvCustomizeContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress_customization;
      AppCompatTextView tvProgressCustomization = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCustomization == null) {
        break missingId;
      }

      id = R.id.tv_title_feature;
      AppCompatTextView tvTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeature == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many parameters share a
      // type, so a swap would still compile but bind the wrong views.
      return new FragmentBellyOnboardingPageCustomizationBinding((ConstraintLayout) rootView,
          ivCustomizationChecklists, ivCustomizationEats, ivCustomizationMeditations,
          ivCustomizationProgress, ivCustomizationSymptoms, ivCustomizationTips,
          ivCustomizationWomb, ivCustomizationYoga, ivIconFeature, ivTreeSticks, ivTrees,
          ivWomanWomb, layoutAppFunctions, rootConstraintLayout2, layoutHeader, tvCustomization,
          tvCustomizeContentInfo, tvProgressCustomization, tvTitleFeature);
    }
    // getResourceName turns the id left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
