/*
 * Binds the views of a vaccine period row: a LinearLayout root holding a period card, a period
 * layout, a vaccines container, two text views and a divider. inflate creates the tree from its
 * layout resource, optionally attaches it, and passes the root to bind. bind fetches the six
 * children by id in a fixed order. It either returns a binding holding all of them or throws
 * naming the first one not found. The root itself is not one of the named fields, so getRoot is
 * the only way to reach it.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class TipsLayoutItemVaccinePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView periodCard;

  @NonNull
  public final LinearLayout layoutPeriod;

  @NonNull
  public final LinearLayout vaccinesLayout;

  @NonNull
  public final AppCompatTextView period;

  @NonNull
  public final AppCompatTextView tvPeriodMonth;

  @NonNull
  public final View viewDivider;

  private TipsLayoutItemVaccinePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull CardView periodCard, @NonNull LinearLayout periodLayout,
      @NonNull LinearLayout vaccinesLayout, @NonNull AppCompatTextView period,
      @NonNull AppCompatTextView periodMonth, @NonNull View divider) {
    this.rootView = rootView;
    this.periodCard = periodCard;
    this.layoutPeriod = periodLayout;
    this.vaccinesLayout = vaccinesLayout;
    this.period = period;
    this.tvPeriodMonth = periodMonth;
    this.viewDivider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutItemVaccinePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the value returned by inflate equal
    // to the layout's own root, which bind expects; with true the inflater would return parent
    // instead. A null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.tips_layout_item_vaccine_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutItemVaccinePeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both card_period and tv_period are absent the exception
      // names card_period.
      id = R.id.card_period;
      CardView periodCard = ViewBindings.findChildViewById(rootView, id);
      if (periodCard == null) {
        break missingId;
      }

      id = R.id.layout_period;
      LinearLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.layout_period_vaccines;
      LinearLayout vaccinesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccinesLayout == null) {
        break missingId;
      }

      id = R.id.tv_period;
      AppCompatTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.tv_period_month;
      AppCompatTextView periodMonth = ViewBindings.findChildViewById(rootView, id);
      if (periodMonth == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type carrying this id satisfies the
      // check.
      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed. A root of another type
      // therefore gets past the id checks and then fails here with ClassCastException.
      return new TipsLayoutItemVaccinePeriodBinding((LinearLayout) rootView, periodCard,
          periodLayout, vaccinesLayout, period, periodMonth, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
