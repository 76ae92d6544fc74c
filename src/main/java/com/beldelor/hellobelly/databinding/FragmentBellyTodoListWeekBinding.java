/*
 * Binds the week to-do layout. inflate builds the view tree without attaching it, adds it to
 * parent only on request, then hands the root to bind. bind looks up the progress bar and the
 * RecyclerView by id, and throws NullPointerException naming the first id it cannot find. When
 * both are found, it wraps the FrameLayout root and both children in a holder whose getRoot
 * returns that root.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyTodoListWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTodoList;

  private FragmentBellyTodoListWeekBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTodoList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvTodoList = rvTodoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyTodoListWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, and the add happens
    // below only on request; when attachToParent is true, parent must not be null, or the addView
    // call throws.
    View root = inflater.inflate(R.layout.fragment_belly_todo_list_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyTodoListWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_todo_list;
      RecyclerView rvTodoList = ViewBindings.findChildViewById(rootView, id);
      if (rvTodoList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBellyTodoListWeekBinding((FrameLayout) rootView, progressBar, rvTodoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
