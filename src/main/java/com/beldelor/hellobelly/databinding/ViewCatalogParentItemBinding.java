/*
 * Binds the views of a catalog parent row: a LinearLayout root containing an icon, a text item and
 * an underline view. inflate builds the tree from its layout and passes the root to bind. bind
 * looks up three children by id and also exposes the root itself as layout. It returns a complete
 * binding or throws naming the first missing id.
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

public final class ViewCatalogParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelpParentIcon;

  /**
   * Same object as rootView, cast to LinearLayout inside bind.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView item;

  @NonNull
  public final View underline;

  private ViewCatalogParentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout layout, @NonNull AppCompatTextView item, @NonNull View underline) {
    this.rootView = rootView;
    this.ivHelpParentIcon = icon;
    this.layout = layout;
    this.item = item;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCatalogParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so the return value is the row root rather than
    // parent. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_catalog_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCatalogParentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_help_parent_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No id is set here because the root needs no lookup. The cast runs after the icon check, so
      // a missing icon is reported before a wrongly typed root fails with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_help_parent_item;
      AppCompatTextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new ViewCatalogParentItemBinding((LinearLayout) rootView, icon, layout, item,
          underline);
    }
    // Only ids assigned just before a failed lookup reach this line, so the name always belongs to
    // one of the three child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
