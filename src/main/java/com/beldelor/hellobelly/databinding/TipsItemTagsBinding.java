/*
 * Wraps the tips_item_tags layout, whose root is itself the ChipGroup exposed as tagsGroup. bind
 * performs no child lookup, so it can fail only on a null root or a root of another type.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldelor.hellobelly.R;
import com.google.android.material.chip.ChipGroup;

public final class TipsItemTagsBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final ChipGroup tagsGroup;

  private TipsItemTagsBinding(@NonNull ChipGroup rootView, @NonNull ChipGroup tagsGroup) {
    this.rootView = rootView;
    this.tagsGroup = tagsGroup;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tips_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsItemTagsBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException with the message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagsGroup and rootView are the same ChipGroup; a root of another type throws
    // ClassCastException.
    ChipGroup tagsGroup = (ChipGroup) rootView;

    return new TipsItemTagsBinding((ChipGroup) rootView, tagsGroup);
  }
}
