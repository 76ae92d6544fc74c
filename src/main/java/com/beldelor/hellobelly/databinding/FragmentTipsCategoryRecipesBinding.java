/*
 * Binds fragment_tips_category_recipes, a FrameLayout holding a progress image and a RecyclerView
 * of recipes. inflate builds the tree and passes it to bind, which requires iv_progress_loader and
 * then rv_recipes and throws with the first absent id. The binding keeps both views plus the root,
 * which it holds under two names.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentTipsCategoryRecipesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProgressLoader;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView rvRecipes;

  /**
   * The recycler arrives as recipesRecycler and is exposed as rvRecipes; rootView and rootFrame
   * receive the same object.
   */
  private FragmentTipsCategoryRecipesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProgressLoader, @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView recipesRecycler) {
    this.rootView = rootView;
    this.ivProgressLoader = ivProgressLoader;
    this.rootFrame = rootFrame;
    this.rvRecipes = recipesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsCategoryRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the layout root is returned; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tips_category_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsCategoryRecipesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_progress_loader;
      ImageView ivProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLoader == null) {
        break missingId;
      }
      // The root cast sits between the two lookups. A missing loader is reported before a
      // non-FrameLayout root fails, but a wrong root throws ClassCastException before rv_recipes
      // is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rv_recipes;
      RecyclerView recipesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recipesRecycler == null) {
        break missingId;
      }

      return new FragmentTipsCategoryRecipesBinding((FrameLayout) rootView, ivProgressLoader,
          rootFrame, recipesRecycler);
    }
    // id is either iv_progress_loader or rv_recipes here, whichever lookup broke out; the message
    // gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
