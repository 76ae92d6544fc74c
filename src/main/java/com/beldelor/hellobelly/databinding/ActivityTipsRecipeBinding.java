/*
 * Binds the recipe screen from R.layout.activity_tips_recipe, exposing the preview image, two
 * share layouts, the ingredients grid, the steps list, the toolbar and seven text views. inflate
 * produces the tree, and bind resolves fourteen ids in a fixed order. It builds the binding only
 * when all of them resolve, and otherwise throws with the first missing id's resource name.
 * Callers then read the public final fields instead of searching the tree themselves.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.GridRecyclerView;

public final class ActivityTipsRecipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the constructor parameter iconRecipePreview, which bind supplies with the view
   * found under R.id.iv_recipe_preview.
   */
  @NonNull
  public final ImageView ivRecipePreview;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShareInstagram;

  /**
   * Typed as GridRecyclerView while rvSteps is a plain RecyclerView; the layout must use a
   * matching class for each id or bind throws ClassCastException.
   */
  @NonNull
  public final GridRecyclerView rvIngredients;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final Toolbar toolbarRecipe;

  @NonNull
  public final AppCompatTextView tvRecipeAfterwords;

  @NonNull
  public final AppCompatTextView tvRecipeAllergy;

  @NonNull
  public final AppCompatTextView tvRecipeDescription;

  @NonNull
  public final AppCompatTextView tvRecipeIngredients;

  @NonNull
  public final AppCompatTextView tvRecipeSteps;

  @NonNull
  public final AppCompatTextView tvRecipeTime;

  @NonNull
  public final AppCompatTextView tvRecipeTitle;

  /**
   * Arguments are positional, and the last seven are all AppCompatTextView, so the order here and
   * in bind's call must match or text views end up in the wrong fields without any compile error.
   */
  private ActivityTipsRecipeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconRecipePreview, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutShareInstagram, @NonNull GridRecyclerView rvIngredients,
      @NonNull RecyclerView rvSteps, @NonNull NestedScrollView scrollRecipe,
      @NonNull Toolbar toolbarRecipe, @NonNull AppCompatTextView tvRecipeAfterwords,
      @NonNull AppCompatTextView tvRecipeAllergy, @NonNull AppCompatTextView tvRecipeDescription,
      @NonNull AppCompatTextView tvRecipeIngredients, @NonNull AppCompatTextView tvRecipeSteps,
      @NonNull AppCompatTextView tvRecipeTime, @NonNull AppCompatTextView tvRecipeTitle) {
    this.rootView = rootView;
    this.ivRecipePreview = iconRecipePreview;
    this.layoutShare = layoutShare;
    this.layoutShareInstagram = layoutShareInstagram;
    this.rvIngredients = rvIngredients;
    this.rvSteps = rvSteps;
    this.toolbarRecipe = toolbarRecipe;
    this.tvRecipeAfterwords = tvRecipeAfterwords;
    this.tvRecipeAllergy = tvRecipeAllergy;
    this.tvRecipeDescription = tvRecipeDescription;
    this.tvRecipeIngredients = tvRecipeIngredients;
    this.tvRecipeSteps = tvRecipeSteps;
    this.tvRecipeTime = tvRecipeTime;
    this.tvRecipeTitle = tvRecipeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; adding to it happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tips_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so after a break id names the first view missing in
    // this order; if both rv_steps and tv_recipe_title were absent, the error would name rv_steps.
    missingId: {
      id = R.id.iv_recipe_preview;
      ImageView ivRecipePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipePreview == null) {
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

      id = R.id.rv_ingredients;
      // The cast to GridRecyclerView happens on assignment, so a view under this id of another
      // class throws ClassCastException rather than leaving the block.
      GridRecyclerView rvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredients == null) {
        break missingId;
      }

      id = R.id.rv_steps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.scroll_recipe;
      // scroll_recipe is required for bind to succeed, and a missing one is reported like the
      // others.
      NestedScrollView scrollRecipe = ViewBindings.findChildViewById(rootView, id);
      if (scrollRecipe == null) {
        break missingId;
      }

      id = R.id.toolbar_recipe;
      Toolbar toolbarRecipe = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRecipe == null) {
        break missingId;
      }

      id = R.id.tv_recipe_afterwords;
      AppCompatTextView tvRecipeAfterwords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeAfterwords == null) {
        break missingId;
      }

      id = R.id.tv_recipe_allergy;
      AppCompatTextView tvRecipeAllergy = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeAllergy == null) {
        break missingId;
      }

      id = R.id.tv_recipe_description;
      AppCompatTextView tvRecipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeDescription == null) {
        break missingId;
      }

      id = R.id.tv_recipe_ingredients;
      AppCompatTextView tvRecipeIngredients = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeIngredients == null) {
        break missingId;
      }

      id = R.id.tv_recipe_steps;
      AppCompatTextView tvRecipeSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSteps == null) {
        break missingId;
      }

      id = R.id.tv_recipe_time;
      AppCompatTextView tvRecipeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTime == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all fourteen ids resolved.
      id = R.id.tv_recipe_title;
      AppCompatTextView tvRecipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new ActivityTipsRecipeBinding((RelativeLayout) rootView, ivRecipePreview, layoutShare,
          layoutShareInstagram, rvIngredients, rvSteps, scrollRecipe, toolbarRecipe,
          tvRecipeAfterwords, tvRecipeAllergy, tvRecipeDescription, tvRecipeIngredients,
          tvRecipeSteps, tvRecipeTime, tvRecipeTitle);
    }
    // For instance, with layout_share_instagram missing the message reads Missing required view
    // with ID: com.beldelor.hellobelly:id/layout_share_instagram.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
