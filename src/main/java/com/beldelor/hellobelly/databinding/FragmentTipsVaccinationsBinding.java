/*
 * Exposes the fragment_tips_vaccinations layout: a FrameLayout root, reused as container, with a
 * progress ImageView and a RecyclerView for vaccine periods. bind is the single place where views
 * are resolved; inflate only creates the tree first. A missing child stops construction with a
 * NullPointerException naming its id, so a returned binding always has every field set.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentTipsVaccinationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivProgressLoader;

  @NonNull
  public final RecyclerView rvVaccinesPeriods;

  private FragmentTipsVaccinationsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView progressLoader,
      @NonNull RecyclerView vaccinesPeriodsRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.ivProgressLoader = progressLoader;
    this.rvVaccinesPeriods = vaccinesPeriodsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsVaccinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here. Attaching is done by addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tips_vaccinations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsVaccinationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_progress_loader;
      ImageView progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      // No search is made for the container because it is the root itself. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.rv_vaccines_periods;
      // Searched only after the progress loader is found. Its id, rv_vaccines_periods, is what the
      // message reports when it alone is missing.
      RecyclerView vaccinesPeriodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vaccinesPeriodsRecycler == null) {
        break missingId;
      }

      return new FragmentTipsVaccinationsBinding((FrameLayout) rootView, container, progressLoader,
          vaccinesPeriodsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins a fixed prefix with the resource name of whichever id was being
    // looked up at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
