/*
 * Maps the tips_layout_item_ingredient layout, a LinearLayout root, to a CircleImageView and an
 * AppCompatTextView for one ingredient row. inflate builds the row and calls bind. bind looks up
 * the image before the text and throws on the first miss, so a returned binding always has both
 * children.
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

public final class TipsLayoutItemIngredientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the iv_recipe_ingredient lookup, which bind passes to the constructor as
   * ingredientImage.
   */
  @NonNull
  public final CircleImageView ivRecipeIngredient;

  @NonNull
  public final AppCompatTextView ingredientText;

  private TipsLayoutItemIngredientBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ingredientImage, @NonNull AppCompatTextView ingredientText) {
    this.rootView = rootView;
    this.ivRecipeIngredient = ingredientImage;
    this.ingredientText = ingredientText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent for layout parameters but not attached. addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tips_layout_item_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemIngredientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_recipe_ingredient;
      CircleImageView ingredientImage = ViewBindings.findChildViewById(rootView, id);
      if (ingredientImage == null) {
        break missingId;
      }

      // Searched only once the image is found. If the image exists and this text view does not,
      // the message names tv_recipe_ingredient_text.
      id = R.id.tv_recipe_ingredient_text;
      AppCompatTextView ingredientText = ViewBindings.findChildViewById(rootView, id);
      if (ingredientText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new TipsLayoutItemIngredientBinding((LinearLayout) rootView, ingredientImage,
          ingredientText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
