/*
 * Binds a FrameLayout root whose lock image must be present; bind checks for it, and the binding
 * exposes only the root through getRoot.
 */
package com.beldelor.hellobelly.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class BellyViewFrameLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BellyViewFrameLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLock) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyViewFrameLockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is assigned inside the call argument, so it is already set when the lookup returns
      // null and the break leaves the block.
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id = R.id.iv_lock);
      if (ivLock == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new BellyViewFrameLockBinding((FrameLayout) rootView, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
