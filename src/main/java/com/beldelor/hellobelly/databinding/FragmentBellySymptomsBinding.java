/*
 * Binds the symptoms layout, which has a search field, a symptom RecyclerView with a fast
 * scroller, an empty-list text, a progress bar and a nested lock-frame binding. inflate inflates
 * R.layout.fragment_belly_symptoms detached and hands the root to bind. bind checks each required
 * id and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id that found nothing. The root must be a ConstraintLayout, since bind casts
 * it.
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
import com.beldelor.hellobelly.views.belly.fastscroller.RecyclerViewFastScroller;

public final class FragmentBellySymptomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Project-specific fast scroller found by the fast_scroller id.
   */
  @NonNull
  public final RecyclerViewFastScroller fastScroller;

  /**
   * Nested binding made by BellyViewFrameLockBinding.bind from the frame_lock view, so the lock
   * frame's child views are reached through it.
   */
  @NonNull
  public final BellyViewFrameLockBinding frameLock;

  @NonNull
  public final AppCompatTextView tvEmptyList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSymptomList;

  /**
   * Filled from the et_symptom_search view, which bind looks up first but passes to the
   * constructor last as symptomSearch.
   */
  @NonNull
  public final AppCompatEditText etSymptomSearch;

  private FragmentBellySymptomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewFastScroller fastScroller, @NonNull BellyViewFrameLockBinding frameLock,
      @NonNull AppCompatTextView tvEmptyList, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSymptomList, @NonNull AppCompatEditText symptomSearch) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.frameLock = frameLock;
    this.tvEmptyList = tvEmptyList;
    this.progressBar = progressBar;
    this.rvSymptomList = rvSymptomList;
    this.etSymptomSearch = symptomSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellySymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_symptoms, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellySymptomsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookup order decides which id is reported. If et_symptom_search and rv_symptom_list are both
    // missing, the message names et_symptom_search.
    missingId: {
      id = R.id.et_symptom_search;
      AppCompatEditText symptomSearch = ViewBindings.findChildViewById(rootView, id);
      if (symptomSearch == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      RecyclerViewFastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.frame_lock;
      View frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }
      // Runs the nested bind before the remaining lookups, so errors from inside the lock frame
      // appear before progress_bar is checked.
      BellyViewFrameLockBinding binding_frameLock = BellyViewFrameLockBinding.bind(frameLock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_symptom_list;
      RecyclerView rvSymptomList = ViewBindings.findChildViewById(rootView, id);
      if (rvSymptomList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      AppCompatTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Argument order here differs from lookup order. symptomSearch goes last to match the
      // constructor's last parameter.
      return new FragmentBellySymptomsBinding((ConstraintLayout) rootView, fastScroller,
          binding_frameLock, tvEmptyList, progressBar, rvSymptomList, symptomSearch);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
