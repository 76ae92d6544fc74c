/*
 * Gives typed access to the fragment_tips_recipes layout: a RelativeLayout root with a TabLayout
 * and a ViewPager2. inflate builds the tree and passes it to bind. bind finds both children by id,
 * then either wraps them with the root in an immutable instance or throws naming the first one it
 * could not find.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTipsRecipesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabRecipesCategory;

  @NonNull
  public final ViewPager2 viewPagerRecipesCategories;

  private FragmentTipsRecipesBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabRecipesCategory, @NonNull ViewPager2 viewPagerRecipesCategories) {
    this.rootView = rootView;
    this.tabRecipesCategory = tabRecipesCategory;
    this.viewPagerRecipesCategories = viewPagerRecipesCategories;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout parameters. The addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tips_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsRecipesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_recipes_category;
      TabLayout tabRecipesCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabRecipesCategory == null) {
        break missingId;
      }

      id = R.id.view_pager_recipes_categories;
      ViewPager2 viewPagerRecipesCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRecipesCategories == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentTipsRecipesBinding((RelativeLayout) rootView, tabRecipesCategory,
          viewPagerRecipesCategories);
    }
    // Only reached through a break, so id still holds the failed lookup. With the tab present and
    // the pager absent, for example, the message ends in id/view_pager_recipes_categories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
