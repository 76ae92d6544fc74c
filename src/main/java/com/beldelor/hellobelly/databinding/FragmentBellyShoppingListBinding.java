/*
 * Binds the shopping list layout: its root ConstraintLayout, a progress bar, the list's
 * RecyclerView and a nested binding for the lock frame. inflate inflates
 * R.layout.fragment_belly_shopping_list detached and passes it to bind. bind looks up frame_lock,
 * progress_bar and rv_shopping_list in that order and throws a NullPointerException naming the
 * first one it does not find.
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

public final class FragmentBellyShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding built by BellyViewFrameLockBinding.bind on the frame_lock view. The lock
   * frame's own child views are reached through this object.
   */
  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShoppingList;

  private FragmentBellyShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull BellyViewFrameLockBinding frameLock,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShoppingList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLock = frameLock;
    this.progressBar = progressBar;
    this.rvShoppingList = rvShoppingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_shopping_list, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyShoppingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.frame_lock;
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // The nested bind runs before progress_bar is checked, so a failure inside the lock frame
      // surfaces from that call first.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_shopping_list;
      RecyclerView rvShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingList == null) {
        break missingId;
      }

      return new FragmentBellyShoppingListBinding((ConstraintLayout) rootView, contentLayout,
          binding_frameLock, progressBar, rvShoppingList);
    }
    // id still holds the lookup that broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
