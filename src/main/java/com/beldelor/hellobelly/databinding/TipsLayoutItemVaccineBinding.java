/*
 * Holds typed references to the views of a vaccine tip card whose root is a CardView with two
 * images and three text views. inflate builds the view tree from its layout resource, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each child by id and stores it
 * in the final fields. Callers then read those fields and getRoot instead of searching the tree
 * themselves. A binding never changes which views it points to after construction.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class TipsLayoutItemVaccineBinding implements ViewBinding {
  /**
   * Same object as card; kept separately so getRoot can return it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivVaccineIcon;

  @NonNull
  public final ImageView ivVaccineLock;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private TipsLayoutItemVaccineBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull ImageView lock, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.ivVaccineIcon = icon;
    this.ivVaccineLock = lock;
    this.date = date;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters for the
    // root. Adding the view is left to the next step so that bind always receives the layout's own
    // root. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.tips_layout_item_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemVaccineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-id error below.
      CardView card = (CardView) rootView;

      id = R.id.iv_vaccine_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_vaccine_lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TipsLayoutItemVaccineBinding((CardView) rootView, card, icon, lock, date, subtitle,
          title);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. Ids are
    // checked in field order, so only the first absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
