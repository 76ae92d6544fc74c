/*
 * Binds the to-do lists screen, whose ConstraintLayout root holds an included lock frame, a retry
 * image, a progress bar, a week list and a pager. inflate creates the tree and defers to bind,
 * which checks the children in a fixed order and throws NullPointerException naming the first
 * absent id. The lock frame is wrapped through BellyViewFrameLockBinding.bind, so its own binding
 * is built before the rest of this layout is checked. The resulting holder exposes the lock
 * binding, the root again as constraintLayout, the week RecyclerView and the ViewPager2.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldelor.hellobelly.R;

public final class FragmentBellyTodoListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView rvWeeks;

  @NonNull
  public final ViewPager2 vpTodoLists;

  private FragmentBellyTodoListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BellyViewFrameLockBinding frameLock, @NonNull ImageView ivRetry,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RecyclerView rvWeeks, @NonNull ViewPager2 vpTodoLists) {
    this.rootView = rootView;
    this.frameLock = frameLock;
    this.constraintLayout = constraintLayout2;
    this.rvWeeks = rvWeeks;
    this.vpTodoLists = vpTodoLists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyTodoListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_belly_todo_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyTodoListsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.frame_lock;
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its container is found; if that nested bind throws,
      // the ids after it are never checked.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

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

      // No lookup happens here: the root itself is reused as the constraintLayout field, so this
      // step can never break out of the block.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.rv_weeks;
      RecyclerView rvWeeks = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeks == null) {
        break missingId;
      }

      id = R.id.vp_todo_lists;
      ViewPager2 vpTodoLists = ViewBindings.findChildViewById(rootView, id);
      if (vpTodoLists == null) {
        break missingId;
      }

      return new FragmentBellyTodoListsBinding((ConstraintLayout) rootView, binding_frameLock,
          ivRetry, progressBar, constraintLayout2, rvWeeks, vpTodoLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
