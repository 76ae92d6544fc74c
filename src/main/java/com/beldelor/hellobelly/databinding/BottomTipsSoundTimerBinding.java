/*
 * Binds the sound timer bottom sheet, a CoordinatorLayout holding a close arrow, three number
 * pickers for hours, minutes and seconds, and an OK button. inflate builds the tree from
 * R.layout.bottom_tips_sound_timer and passes it to bind, which finds each view in order and
 * throws on the first one absent. The pickers come from the com.shawnlin.numberpicker library and
 * are only located here; no range or value is set on them.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class BottomTipsSoundTimerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final NumberPicker numberPickerMinutes;

  @NonNull
  public final NumberPicker numberPickerSeconds;

  @NonNull
  public final AppCompatTextView tvButtonOk;

  /**
   * Private so instances come only from bind, which has already null-checked every view passed in.
   */
  private BottomTipsSoundTimerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clArrow, @NonNull NumberPicker numberPickerHours,
      @NonNull NumberPicker numberPickerMinutes, @NonNull NumberPicker numberPickerSeconds,
      @NonNull AppCompatTextView tvButtonOk) {
    this.rootView = rootView;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMinutes = numberPickerMinutes;
    this.numberPickerSeconds = numberPickerSeconds;
    this.tvButtonOk = tvButtonOk;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTipsSoundTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_tips_sound_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTipsSoundTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first, so a layout missing both the arrow and a picker reports iv_close_arrow.
      ImageView clArrow = ViewBindings.findChildViewById(rootView, id = R.id.iv_close_arrow);
      if (clArrow == null) {
        break missingId;
      }

      // The three pickers are looked up as hours, then minutes, then seconds; if both the minutes
      // and seconds pickers are missing, the error names number_picker_minutes.
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id = R.id.number_picker_hours);
      if (numberPickerHours == null) {
        break missingId;
      }

      NumberPicker numberPickerMinutes = ViewBindings.findChildViewById(rootView, id = R.id.number_picker_minutes);
      if (numberPickerMinutes == null) {
        break missingId;
      }

      NumberPicker numberPickerSeconds = ViewBindings.findChildViewById(rootView, id = R.id.number_picker_seconds);
      if (numberPickerSeconds == null) {
        break missingId;
      }

      AppCompatTextView tvButtonOk = ViewBindings.findChildViewById(rootView, id = R.id.tv_button_ok);
      if (tvButtonOk == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here
      // after all lookups pass.
      return new BottomTipsSoundTimerBinding((CoordinatorLayout) rootView, clArrow,
          numberPickerHours, numberPickerMinutes, numberPickerSeconds, tvButtonOk);
    }
    // Names the first absent view in lookup order, e.g.
    // com.beldelor.hellobelly:id/number_picker_minutes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
