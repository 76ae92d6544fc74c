/*
 * Gives typed access to the single ChipGroup of the tags card layout. inflate builds
 * belly_item_tags_card and passes it to bind. bind looks up chip_group once and either returns the
 * binding or throws naming chip_group.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for belly_item_tags_card, the row of tag chips above the tags grid.
 */
public final class BellyItemTagsCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The group holding the chips; the chips themselves are not bound here, so callers add or read
   * them through the ChipGroup.
   */
  @NonNull
  public final ChipGroup chipGroup;

  private BellyItemTagsCardBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemTagsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemTagsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.belly_item_tags_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemTagsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, id can only be chip_group when the block is left.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown instead of the missing view message.
      return new BellyItemTagsCardBinding((FrameLayout) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
