/*
 * Binds fragment_belly_eat_child_list, a ConstraintLayout screen with a list, a custom fast
 * scroller, a progress bar and an included lock frame. bind looks up each child in order, wraps
 * the included frame_lock view in its own BellyViewFrameLockBinding, and constructs this binding
 * only once all four are found. inflate is a thin front end that inflates the layout before
 * calling bind.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.belly.fastscroller.RecyclerViewFastScroller;

public final class FragmentBellyEatChildListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewFastScroller fastScrollerChildList;

  /**
   * This is a nested binding for the included layout, created by BellyViewFrameLockBinding.bind on
   * the frame_lock view, so the lock frame's own children are reached through this object.
   */
  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEatChildList;

  private FragmentBellyEatChildListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewFastScroller fastScrollerChildList,
      @NonNull BellyViewFrameLockBinding frameLock, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvEatChildList) {
    this.rootView = rootView;
    this.fastScrollerChildList = fastScrollerChildList;
    this.frameLock = frameLock;
    this.progressBar = progressBar;
    this.rvEatChildList = rvEatChildList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyEatChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_eat_child_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyEatChildListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fast_scroller_child_list;
      RecyclerViewFastScroller fastScrollerChildList = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerChildList == null) {
        break missingId;
      }

      id = R.id.frame_lock;
      // Held as a plain View because the included layout is bound separately just below, so its
      // type is not checked here.
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from the nested bind propagates
      // before progress_bar or rv_eat_child_list are checked.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_eat_child_list;
      RecyclerView rvEatChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvEatChildList == null) {
        break missingId;
      }

      return new FragmentBellyEatChildListBinding((ConstraintLayout) rootView,
          fastScrollerChildList, binding_frameLock, progressBar, rvEatChildList);
    }
    // For example, when frame_lock exists but progress_bar does not, id still equals
    // R.id.progress_bar here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
