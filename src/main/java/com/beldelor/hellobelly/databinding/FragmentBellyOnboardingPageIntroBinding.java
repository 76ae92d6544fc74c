/*
 * Binds the onboarding intro page: a view pager, its SmartTabLayout indicator and a next label.
 * inflate builds the tree from the layout resource and hands it to bind. bind casts the root
 * first, then requires the three children in order, throwing a NullPointerException that names the
 * first one absent.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldelor.hellobelly.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentBellyOnboardingPageIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final ViewPager viewPagerOnBoarding;

  /**
   * rootConstraintLayout is the root itself and is not kept; only the root and the three children
   * become fields.
   */
  private FragmentBellyOnboardingPageIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull SmartTabLayout smartTabLayout,
      @NonNull AppCompatTextView tvNext, @NonNull ViewPager viewPagerOnBoarding) {
    this.rootView = rootView;
    this.smartTabLayout = smartTabLayout;
    this.tvNext = tvNext;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyOnboardingPageIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. A true attachToParent
    // then calls addView, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_belly_onboarding_page_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyOnboardingPageIntroBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even if every child exists.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.smart_tab_layout;
      SmartTabLayout smartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_pager_on_boarding;
      ViewPager viewPagerOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }

      return new FragmentBellyOnboardingPageIntroBinding((ConstraintLayout) rootView,
          rootConstraintLayout, smartTabLayout, tvNext, viewPagerOnBoarding);
    }
    // id still holds the failing lookup, for example R.id.tv_next when the tab layout is found but
    // the label is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
