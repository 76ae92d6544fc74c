/*
 * Gives checked access to the tips_layout_item_step layout: a LinearLayout root with a
 * CircleImageView and two AppCompatTextViews, one for the step's position and one for its text.
 * bind resolves the three children in order: image, position, then text. The first missing one
 * ends construction with an exception that names its id. inflate only creates the tree before
 * delegating to bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TipsLayoutItemStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the iv_recipe_step lookup, which bind passes to the constructor as stepImage.
   */
  @NonNull
  public final CircleImageView ivRecipeStep;

  @NonNull
  public final AppCompatTextView stepPosition;

  @NonNull
  public final AppCompatTextView stepText;

  private TipsLayoutItemStepBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView stepImage, @NonNull AppCompatTextView stepPosition,
      @NonNull AppCompatTextView stepText) {
    this.rootView = rootView;
    this.ivRecipeStep = stepImage;
    this.stepPosition = stepPosition;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only informs layout parameters. The addView below
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_layout_item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, with the image and position found and tv_recipe_step_text absent, id is left at
    // tv_recipe_step_text and the break jumps past the return to the throw.
    missingId: {
      id = R.id.iv_recipe_step;
      CircleImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.tv_recipe_step_position;
      AppCompatTextView stepPosition = ViewBindings.findChildViewById(rootView, id);
      if (stepPosition == null) {
        break missingId;
      }

      id = R.id.tv_recipe_step_text;
      AppCompatTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TipsLayoutItemStepBinding((LinearLayout) rootView, stepImage, stepPosition,
          stepText);
    }
    // getResourceName converts the failing numeric id into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
