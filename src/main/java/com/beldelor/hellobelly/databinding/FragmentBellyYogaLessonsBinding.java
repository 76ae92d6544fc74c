/*
 * Binds the yoga lessons screen: a CoordinatorLayout root with an app bar, a retry image, a
 * progress bar, a trimester selector row, a partnership text, three trimester tabs and a
 * ViewPager2. inflate builds the tree unattached, adds it to parent only on request, then calls
 * bind. bind checks eight children in a fixed order and stops at the first absent one, throwing
 * NullPointerException with that id's resource name. Only when all are present does it build the
 * holder.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBellyYogaLessonsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarYogaLessons;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPartnership;

  @NonNull
  public final AppCompatTextView tvTrimester1;

  @NonNull
  public final AppCompatTextView tvTrimester2;

  @NonNull
  public final AppCompatTextView tvTrimester3;

  @NonNull
  public final ViewPager2 vpTrimesters;

  private FragmentBellyYogaLessonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarYogaLessons, @NonNull CoordinatorLayout root,
      @NonNull ImageView ivRetry, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout trimesterSelector, @NonNull TextView tvPartnership,
      @NonNull AppCompatTextView tvTrimester1, @NonNull AppCompatTextView tvTrimester2,
      @NonNull AppCompatTextView tvTrimester3, @NonNull ViewPager2 vpTrimesters) {
    // Fields are final and set once here, so the binding reflects the views present at bind time
    // and never queries the tree again.
    this.rootView = rootView;
    this.appBarYogaLessons = appBarYogaLessons;
    this.ivRetry = ivRetry;
    this.progressBar = progressBar;
    this.tvPartnership = tvPartnership;
    this.tvTrimester1 = tvTrimester1;
    this.tvTrimester2 = tvTrimester2;
    this.tvTrimester3 = tvTrimester3;
    this.vpTrimesters = vpTrimesters;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyYogaLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params without adding it; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_belly_yoga_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyYogaLessonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById returns null when no descendant of rootView has the id, and
      // that null is what triggers each break.
      id = R.id.app_bar_yoga_lessons;
      AppBarLayout appBarYogaLessons = ViewBindings.findChildViewById(rootView, id);
      if (appBarYogaLessons == null) {
        break missingId;
      }

      // The root is cast after only the app bar has been found, so a root that is not a
      // CoordinatorLayout throws ClassCastException even if every later child exists.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trimester_selector;
      LinearLayout trimesterSelector = ViewBindings.findChildViewById(rootView, id);
      if (trimesterSelector == null) {
        break missingId;
      }

      id = R.id.tv_partnership;
      TextView tvPartnership = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnership == null) {
        break missingId;
      }

      // The three trimester tabs are checked in the order 1, 2, 3; with tabs 2 and 3 both absent,
      // the error names tv_trimester_2 because the first failed lookup ends the block.
      id = R.id.tv_trimester_1;
      AppCompatTextView tvTrimester1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrimester1 == null) {
        break missingId;
      }

      id = R.id.tv_trimester_2;
      AppCompatTextView tvTrimester2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrimester2 == null) {
        break missingId;
      }

      id = R.id.tv_trimester_3;
      AppCompatTextView tvTrimester3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrimester3 == null) {
        break missingId;
      }

      // The pager is checked last, so reaching the constructor means all eight lookups succeeded
      // and none of the @NonNull fields can be null.
      id = R.id.vp_trimesters;
      ViewPager2 vpTrimesters = ViewBindings.findChildViewById(rootView, id);
      if (vpTrimesters == null) {
        break missingId;
      }

      return new FragmentBellyYogaLessonsBinding((CoordinatorLayout) rootView, appBarYogaLessons,
          root, ivRetry, progressBar, trimesterSelector, tvPartnership, tvTrimester1, tvTrimester2,
          tvTrimester3, vpTrimesters);
    }
    // getResourceName yields "package:type/entry". A missing vp_trimesters reads "Missing required
    // view with ID: com.beldelor.hellobelly:id/vp_trimesters".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
