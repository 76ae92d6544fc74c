/*
 * Binds the fragment_tips_sound_category layout to its progress ImageView and its
 * GridRecyclerView, and its FrameLayout root also serves as the container field. inflate creates
 * the tree and defers to bind. bind resolves the two children in order and stops at the first
 * absent one with an exception naming its id; otherwise it returns an instance whose fields all
 * point into that one tree.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.GridRecyclerView;

public final class FragmentTipsSoundCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root cast, not from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivProgressLoader;

  @NonNull
  public final GridRecyclerView soundsRecycler;

  private FragmentTipsSoundCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView progressLoader,
      @NonNull GridRecyclerView soundsRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.ivProgressLoader = progressLoader;
    this.soundsRecycler = soundsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsSoundCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens solely through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tips_sound_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsSoundCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_progress_loader;
      ImageView progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      // The root is the container, so it gets no lookup; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.rv_sounds;
      GridRecyclerView soundsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (soundsRecycler == null) {
        break missingId;
      }

      return new FragmentTipsSoundCategoryBinding((FrameLayout) rootView, container, progressLoader,
          soundsRecycler);
    }
    // id names whichever lookup broke out: iv_progress_loader if the loader is absent, or
    // rv_sounds if only the recycler is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
