/*
 * Binds the tips_layout_item_card_footer layout, a LinearLayout root, after bind confirms three
 * children: the iv_no_rush_small image and the tv_no_rush_text and tv_no_rush_title text views.
 * The resulting instance exposes the root and the two text views. inflate and bind share one path,
 * so both fail the same way when a child is absent.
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

public final class TipsLayoutItemCardFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noRushText;

  @NonNull
  public final AppCompatTextView noRushTitle;

  private TipsLayoutItemCardFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noRushIcon, @NonNull AppCompatTextView noRushText,
      @NonNull AppCompatTextView noRushTitle) {
    this.rootView = rootView;
    this.noRushText = noRushText;
    this.noRushTitle = noRushTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent shape layout parameters; addView below does the
    // attaching and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.tips_layout_item_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemCardFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so a layout missing both the icon and a text view reports iv_no_rush_small.
      // The view must exist before the binding can be constructed.
      id = R.id.iv_no_rush_small;
      ImageView noRushIcon = ViewBindings.findChildViewById(rootView, id);
      if (noRushIcon == null) {
        break missingId;
      }

      id = R.id.tv_no_rush_text;
      AppCompatTextView noRushText = ViewBindings.findChildViewById(rootView, id);
      if (noRushText == null) {
        break missingId;
      }

      id = R.id.tv_no_rush_title;
      AppCompatTextView noRushTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRushTitle == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException at this cast.
      return new TipsLayoutItemCardFooterBinding((LinearLayout) rootView, noRushIcon, noRushText,
          noRushTitle);
    }
    // id still holds the lookup that broke out, so the message names that exact view, for example
    // tv_no_rush_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
