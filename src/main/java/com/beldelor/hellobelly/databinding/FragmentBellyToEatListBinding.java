/*
 * Binds the eat-list layout, which has a search field, a RecyclerView, an empty-list text, a
 * progress bar and a nested lock-frame binding. inflate inflates
 * R.layout.fragment_belly_to_eat_list detached, optionally adds it to parent, then calls bind.
 * bind looks up each required id, builds the nested binding, and stops with a NullPointerException
 * naming the first id that found nothing.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyToEatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BellyViewFrameLockBinding.bind on the frame_lock view, so the lock frame's children
   * are reached through this nested binding.
   */
  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEatList;

  /**
   * Holds the view with id et_parent_search.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView tvEmptyList;

  private FragmentBellyToEatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BellyViewFrameLockBinding frameLock, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvEatList, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatTextView tvEmptyList) {
    this.rootView = rootView;
    this.frameLock = frameLock;
    this.progressBar = progressBar;
    this.rvEatList = rvEatList;
    this.searchInput = searchInput;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyToEatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_to_eat_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyToEatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Checked first, so et_parent_search is the id reported when it and any later view are both
      // missing.
      id = R.id.et_parent_search;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.frame_lock;
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // The nested bind runs before progress_bar is checked, so any failure it raises comes first.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_eat_list;
      RecyclerView rvEatList = ViewBindings.findChildViewById(rootView, id);
      if (rvEatList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      AppCompatTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type fails here with a
      // ClassCastException.
      return new FragmentBellyToEatListBinding((ConstraintLayout) rootView, binding_frameLock,
          progressBar, rvEatList, searchInput, tvEmptyList);
    }
    // id still holds the lookup that broke out, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
