/*
 * Binds fragment_belly_hospital_bag, a ConstraintLayout holding a list, a progress bar and an
 * included lock frame. bind resolves frame_lock first and wraps it in its own nested binding, then
 * checks the progress bar and the list. It throws naming the first id absent. inflate inflates the
 * layout and feeds its root into bind.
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

public final class FragmentBellyHospitalBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, reached through the cast in bind rather than through an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHospitalBag;

  private FragmentBellyHospitalBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull BellyViewFrameLockBinding frameLock, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvHospitalBag) {
    this.rootView = rootView;
    this.container = container;
    this.frameLock = frameLock;
    this.progressBar = progressBar;
    this.rvHospitalBag = rvHospitalBag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyHospitalBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_hospital_bag, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyHospitalBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_lock;
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // The included frame_lock view gets its own binding, and this must succeed before
      // progress_bar is even looked up.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, before
      // rv_hospital_bag is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_hospital_bag;
      RecyclerView rvHospitalBag = ViewBindings.findChildViewById(rootView, id);
      if (rvHospitalBag == null) {
        break missingId;
      }

      return new FragmentBellyHospitalBagBinding((ConstraintLayout) rootView, binding_frameLock,
          progressBar, container, rvHospitalBag);
    }
    // If only rv_hospital_bag is missing, the three earlier checks pass and the message names
    // rv_hospital_bag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
