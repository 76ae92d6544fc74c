/*
 * Holds typed references to the views of R.layout.activity_tips_vaccine_detail. inflate builds the
 * tree from that layout, optionally adds it to a parent, and passes it to bind. bind can also be
 * called on a tree built elsewhere. It looks up each required id in a fixed order and leaves at
 * the first one that is absent, throwing with that id's resource name. It builds an instance only
 * when every id is present.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and are filled once by the private constructor, which only bind calls.
 */
public final class ActivityTipsVaccineDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts its argument to
   * RelativeLayout only when it builds the instance, after all lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView buttonAddToCalendar;

  @NonNull
  public final AppCompatTextView buttonVaccinationConfirm;

  @NonNull
  public final AppCompatEditText editVaccination;

  @NonNull
  public final TextInputLayout inputLayoutVaccination;

  @NonNull
  public final ImageView ivVaccineIcon;

  @NonNull
  public final LinearLayout layoutVaccineInfo;

  @NonNull
  public final FrameLayout layoutVaccineStatus;

  /**
   * Typed as the androidx appcompat Toolbar, so the view with id toolbar_vaccine in the layout
   * must be of that class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbarVaccine;

  @NonNull
  public final AppCompatTextView tvVaccineDescription;

  @NonNull
  public final AppCompatTextView tvVaccineEnd;

  @NonNull
  public final AppCompatTextView tvVaccineOverdue;

  @NonNull
  public final AppCompatTextView tvVaccineStart;

  @NonNull
  public final AppCompatTextView tvVaccineStatusDone;

  @NonNull
  public final AppCompatTextView tvVaccineStatusOverdue;

  @NonNull
  public final AppCompatTextView tvVaccineSubtitle;

  @NonNull
  public final AppCompatTextView tvVaccineTitle;

  /**
   * Arguments are matched by position only, and most of them are AppCompatTextView. Reordering
   * here without the same change in bind's final call compiles fine but fills fields with the
   * wrong views.
   */
  private ActivityTipsVaccineDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView buttonAddToCalendar,
      @NonNull AppCompatTextView buttonVaccinationConfirm,
      @NonNull AppCompatEditText editVaccination,
      @NonNull TextInputLayout inputLayoutVaccination, @NonNull ImageView ivVaccineIcon,
      @NonNull LinearLayout layoutPeriod, @NonNull LinearLayout layoutPeriodLabel,
      @NonNull LinearLayout layoutVaccineInfo, @NonNull FrameLayout layoutVaccineStatus,
      @NonNull NestedScrollView scrollVaccine,
      @NonNull Toolbar toolbarVaccine, @NonNull AppCompatTextView tvVaccineDescription,
      @NonNull AppCompatTextView tvVaccineEnd, @NonNull AppCompatTextView tvVaccineOverdue,
      @NonNull AppCompatTextView tvVaccineStart, @NonNull AppCompatTextView tvVaccineStatusDone,
      @NonNull AppCompatTextView tvVaccineStatusOverdue,
      @NonNull AppCompatTextView tvVaccineSubtitle, @NonNull AppCompatTextView tvVaccineTitle) {
    this.rootView = rootView;
    this.buttonAddToCalendar = buttonAddToCalendar;
    this.buttonVaccinationConfirm = buttonVaccinationConfirm;
    this.editVaccination = editVaccination;
    this.inputLayoutVaccination = inputLayoutVaccination;
    this.ivVaccineIcon = ivVaccineIcon;
    this.layoutVaccineInfo = layoutVaccineInfo;
    this.layoutVaccineStatus = layoutVaccineStatus;
    this.toolbarVaccine = toolbarVaccine;
    this.tvVaccineDescription = tvVaccineDescription;
    this.tvVaccineEnd = tvVaccineEnd;
    this.tvVaccineOverdue = tvVaccineOverdue;
    this.tvVaccineStart = tvVaccineStart;
    this.tvVaccineStatusDone = tvVaccineStatusDone;
    this.tvVaccineStatusOverdue = tvVaccineStatusOverdue;
    this.tvVaccineSubtitle = tvVaccineSubtitle;
    this.tvVaccineTitle = tvVaccineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityTipsVaccineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsVaccineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout parameters to the inflater. Attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_tips_vaccine_detail, parent, false);
    // A true attachToParent calls addView on parent, so parent must be non-null in that case. bind
    // then runs on a tree that is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose ids match this layout. The lookup order below decides which id is
   * reported when several are absent.
   */
  @NonNull
  public static ActivityTipsVaccineDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id still set to the id being searched for, which skips the
    // constructor and reaches the throw after the block.
    missingId: {
      id = R.id.button_add_to_calendar;
      AppCompatTextView buttonAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCalendar == null) {
        break missingId;
      }

      id = R.id.button_vaccination_confirm;
      AppCompatTextView buttonVaccinationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonVaccinationConfirm == null) {
        break missingId;
      }

      id = R.id.edit_vaccination;
      AppCompatEditText editVaccination = ViewBindings.findChildViewById(rootView, id);
      if (editVaccination == null) {
        break missingId;
      }

      id = R.id.input_layout_vaccination;
      TextInputLayout inputLayoutVaccination = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutVaccination == null) {
        break missingId;
      }

      id = R.id.iv_vaccine_icon;
      ImageView ivVaccineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVaccineIcon == null) {
        break missingId;
      }

      // layout_period, layout_period_label and scroll_vaccine are required like every other id
      // here. A tree without any of them makes bind throw.
      id = R.id.layout_period;
      LinearLayout layoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.layout_period_label;
      LinearLayout layoutPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodLabel == null) {
        break missingId;
      }

      id = R.id.layout_vaccine_info;
      LinearLayout layoutVaccineInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVaccineInfo == null) {
        break missingId;
      }

      id = R.id.layout_vaccine_status;
      FrameLayout layoutVaccineStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVaccineStatus == null) {
        break missingId;
      }

      id = R.id.scroll_vaccine;
      NestedScrollView scrollVaccine = ViewBindings.findChildViewById(rootView, id);
      if (scrollVaccine == null) {
        break missingId;
      }

      id = R.id.toolbar_vaccine;
      Toolbar toolbarVaccine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVaccine == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_description;
      AppCompatTextView tvVaccineDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineDescription == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_end;
      AppCompatTextView tvVaccineEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineEnd == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_overdue;
      AppCompatTextView tvVaccineOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineOverdue == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_start;
      AppCompatTextView tvVaccineStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineStart == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_status_done;
      AppCompatTextView tvVaccineStatusDone = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineStatusDone == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_status_overdue;
      AppCompatTextView tvVaccineStatusOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineStatusOverdue == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_subtitle;
      AppCompatTextView tvVaccineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_title;
      AppCompatTextView tvVaccineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineTitle == null) {
        break missingId;
      }

      // The root cast happens only here. A root that is not a RelativeLayout is therefore reported
      // with ClassCastException only after all ids are found, unlike a missing id.
      return new ActivityTipsVaccineDetailBinding((RelativeLayout) rootView, buttonAddToCalendar,
          buttonVaccinationConfirm, editVaccination, inputLayoutVaccination, ivVaccineIcon,
          layoutPeriod, layoutPeriodLabel, layoutVaccineInfo, layoutVaccineStatus, scrollVaccine,
          toolbarVaccine, tvVaccineDescription, tvVaccineEnd, tvVaccineOverdue, tvVaccineStart,
          tvVaccineStatusDone, tvVaccineStatusOverdue, tvVaccineSubtitle, tvVaccineTitle);
    }
    // Example: if every id up to toolbar_vaccine is found but tv_vaccine_description is not, id
    // equals R.id.tv_vaccine_description at the break. getResourceName then yields a name ending
    // in id/tv_vaccine_description.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled instance is ever returned: a missing view always ends bind with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
