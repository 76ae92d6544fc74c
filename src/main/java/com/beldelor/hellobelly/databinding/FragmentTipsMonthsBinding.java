/*
 * Binds fragment_tips_months, a RelativeLayout holding a RecyclerView and a ViewPager2. inflate
 * builds the tree and passes it to bind, which requires rv_months and then view_pager_months and
 * throws with the first missing id. The root is kept both privately and as the public rootLayout.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;

public final class FragmentTipsMonthsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView monthsRecycler;

  @NonNull
  public final ViewPager2 monthsPager;

  /**
   * Field names differ from the layout ids: rv_months becomes monthsRecycler, and
   * view_pager_months becomes monthsPager.
   */
  private FragmentTipsMonthsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView monthsRecycler,
      @NonNull ViewPager2 monthsPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.monthsRecycler = monthsRecycler;
    this.monthsPager = monthsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsMonthsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root is returned; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tips_months, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsMonthsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before either lookup; rootLayout is rootView itself.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rv_months is checked before view_pager_months, so if both are missing only rv_months is
      // named.
      id = R.id.rv_months;
      RecyclerView monthsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monthsRecycler == null) {
        break missingId;
      }

      id = R.id.view_pager_months;
      ViewPager2 monthsPager = ViewBindings.findChildViewById(rootView, id);
      if (monthsPager == null) {
        break missingId;
      }

      return new FragmentTipsMonthsBinding((RelativeLayout) rootView, rootLayout, monthsRecycler,
          monthsPager);
    }
    // Reached only through a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
