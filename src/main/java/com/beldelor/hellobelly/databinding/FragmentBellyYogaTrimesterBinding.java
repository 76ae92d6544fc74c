/*
 * Binds the yoga trimester page, a RelativeLayout root holding one RecyclerView of lessons.
 * inflate creates the tree unattached, adds it to parent only when asked, then calls bind. bind
 * finds rv_yoga_lessons below the root and throws NullPointerException naming that id if it is
 * absent; otherwise it wraps the root and the list in a holder.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class FragmentBellyYogaTrimesterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvYogaLessons;

  private FragmentBellyYogaTrimesterBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvYogaLessons) {
    this.rootView = rootView;
    this.rvYogaLessons = rvYogaLessons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyYogaTrimesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_belly_yoga_trimester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyYogaTrimesterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_yoga_lessons;
      RecyclerView rvYogaLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvYogaLessons == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentBellyYogaTrimesterBinding((RelativeLayout) rootView, rvYogaLessons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
