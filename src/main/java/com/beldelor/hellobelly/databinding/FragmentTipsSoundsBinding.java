/*
 * Holds the fragment_tips_sounds view tree: a RelativeLayout root plus the TabLayout and
 * ViewPager2 for sound categories. Callers either call inflate, which creates the tree and
 * delegates, or call bind on an existing root. Both paths end in the same id lookups, and the
 * resulting fields stay fixed for the binding's lifetime.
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

public final class FragmentTipsSoundsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabSoundsCategory;

  @NonNull
  public final ViewPager2 viewPagerSoundsCategories;

  private FragmentTipsSoundsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabSoundsCategory, @NonNull ViewPager2 viewPagerSoundsCategories) {
    this.rootView = rootView;
    this.tabSoundsCategory = tabSoundsCategory;
    this.viewPagerSoundsCategories = viewPagerSoundsCategories;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added to parent at most
    // once, by addView below. A null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_tips_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsSoundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run tab first, then pager, and stop at the first null; the pager is not searched for
    // when the tab is missing.
    missingId: {
      id = R.id.tab_sounds_category;
      TabLayout tabSoundsCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabSoundsCategory == null) {
        break missingId;
      }

      id = R.id.view_pager_sounds_categories;
      ViewPager2 viewPagerSoundsCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSoundsCategories == null) {
        break missingId;
      }

      return new FragmentTipsSoundsBinding((RelativeLayout) rootView, tabSoundsCategory,
          viewPagerSoundsCategories);
    }
    // getResourceName turns the failing id into its full resource name, for example one ending in
    // id/tab_sounds_category when the tab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
