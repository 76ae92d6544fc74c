/*
 * Binds fragment_belly_meditations, a ConstraintLayout screen with a retry icon, a progress bar,
 * three trimester text views and a ViewPager2 for trimester pages. bind requires seven child ids,
 * checked in order, including the trimester_selector row, which is not kept as a field. inflate
 * inflates the layout without attaching it, adds it to parent on request, and then runs bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;

public final class FragmentBellyMeditationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTrimester1;

  @NonNull
  public final AppCompatTextView tvTrimester2;

  @NonNull
  public final AppCompatTextView tvTrimester3;

  /**
   * This is a ViewPager2 from androidx, so pages are supplied through its adapter by the code that
   * owns this binding.
   */
  @NonNull
  public final ViewPager2 vpTrimesters;

  /**
   * This constructor receives trimesterSelector between progressBar and tvTrimester1, matching
   * bind's lookup order.
   */
  private FragmentBellyMeditationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRetry, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout trimesterSelector, @NonNull AppCompatTextView tvTrimester1,
      @NonNull AppCompatTextView tvTrimester2, @NonNull AppCompatTextView tvTrimester3,
      @NonNull ViewPager2 vpTrimesters) {
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.progressBar = progressBar;
    this.tvTrimester1 = tvTrimester1;
    this.tvTrimester2 = tvTrimester2;
    this.tvTrimester3 = tvTrimester3;
    this.vpTrimesters = vpTrimesters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyMeditationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_meditations, parent, false);
    // parent must be non-null here when attachToParent is true, because the call is made without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyMeditationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // This view is required, so if trimester_selector is absent, bind throws naming it even when
      // all three tv_trimester views exist.
      id = R.id.trimester_selector;
      LinearLayout trimesterSelector = ViewBindings.findChildViewById(rootView, id);
      if (trimesterSelector == null) {
        break missingId;
      }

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

      id = R.id.vp_trimesters;
      ViewPager2 vpTrimesters = ViewBindings.findChildViewById(rootView, id);
      if (vpTrimesters == null) {
        break missingId;
      }

      // Arguments are positional, and the three AppCompatTextView parameters share a type, so
      // reordering them would compile but swap the trimester labels.
      return new FragmentBellyMeditationsBinding((ConstraintLayout) rootView, ivRetry, progressBar,
          trimesterSelector, tvTrimester1, tvTrimester2, tvTrimester3, vpTrimesters);
    }
    // For example, with tv_trimester_2 and vp_trimesters both missing, the checks stop at
    // tv_trimester_2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
