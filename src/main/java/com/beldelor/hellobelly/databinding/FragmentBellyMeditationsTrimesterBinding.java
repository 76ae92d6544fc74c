/*
 * Wraps fragment_belly_meditations_trimester, whose whole layout is a single RecyclerView, so bind
 * needs no child lookups: it casts the root and exposes it both through getRoot and as
 * recyclerView.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldelor.hellobelly.R;

public final class FragmentBellyMeditationsTrimesterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBellyMeditationsTrimesterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyMeditationsTrimesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belly_meditations_trimester, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyMeditationsTrimesterBinding bind(@NonNull View rootView) {
    // This rejects a null passed despite @NonNull, instead of producing a binding that holds null
    // references, since casting null would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, and the cast throws ClassCastException if the layout's
    // root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentBellyMeditationsTrimesterBinding((RecyclerView) rootView, recyclerView);
  }
}
