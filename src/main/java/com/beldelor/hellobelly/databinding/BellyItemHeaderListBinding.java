/*
 * Gives typed access to the list header's title, image and share container. The inflate overloads
 * load the layout, attach it to a parent only when asked, and hand the root to bind; bind resolves
 * layout_share, tv_title and iv_header in that order and throws a NullPointerException naming the
 * first that is absent. The root is cast to LinearLayout, so any other root type fails there.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_header_list, the header row of the belly lists, with a share button.
 */
public final class BellyItemHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, with views already checked to be present.
   */
  private BellyItemHeaderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader, @NonNull LinearLayout layoutShare, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutShare = layoutShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the header view that bind expects; attaching is done
    // separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.belly_item_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemHeaderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_share;
      // layout_share is bound as a LinearLayout, so a different widget type under that id fails
      // this assignment with ClassCastException.
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      return new BellyItemHeaderListBinding((LinearLayout) rootView, ivHeader, layoutShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
