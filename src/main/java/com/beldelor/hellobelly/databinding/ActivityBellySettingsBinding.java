/*
 * Wraps the inflated settings screen, whose root is a RelativeLayout, and exposes views for
 * sign-in buttons, pro status, language, role, due date, the baby-born switch, push notifications
 * and the user id as final fields. The inflate methods pass the new root to bind, which looks up
 * each required id in a fixed order and either builds the binding or throws naming the first id it
 * could not find. The constructor receives every looked-up view plus the root twice, as rootView
 * and rootLayout, and the fields are assigned once there.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class ActivityBellySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the supplied root, so the layout's top-level
   * view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FrameLayout, so the view carrying iv_close must be a FrameLayout, or bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final ImageView ivSignProvider;

  @NonNull
  public final FrameLayout layoutBabyBorn;

  @NonNull
  public final LinearLayout layoutButtonFacebook;

  @NonNull
  public final LinearLayout layoutButtonGoogle;

  @NonNull
  public final LinearLayout layoutButtonSignOut;

  @NonNull
  public final RelativeLayout layoutDueDate;

  @NonNull
  public final FrameLayout layoutLanguage;

  @NonNull
  public final FrameLayout layoutPro;

  @NonNull
  public final LinearLayout layoutPushNotification;

  @NonNull
  public final LinearLayout layoutSignIn;

  @NonNull
  public final FrameLayout layoutUserId;

  @NonNull
  public final FrameLayout layoutYourRole;

  /**
   * The view under switch_baby_born must be a SwitchCompat or a subclass for bind's assignment to
   * succeed.
   */
  @NonNull
  public final SwitchCompat switchBabyBorn;

  @NonNull
  public final AppCompatTextView tvCurrentLanguage;

  @NonNull
  public final AppCompatTextView tvCurrentWeek;

  @NonNull
  public final AppCompatTextView tvCurrentWeekText;

  @NonNull
  public final AppCompatTextView tvDueDate;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvOkay;

  @NonNull
  public final AppCompatTextView tvOpenPushSettings;

  @NonNull
  public final AppCompatTextView tvProStatus;

  @NonNull
  public final AppCompatTextView tvSetupDad;

  @NonNull
  public final AppCompatTextView tvSetupMom;

  @NonNull
  public final AppCompatTextView tvSignProvider;

  @NonNull
  public final AppCompatTextView tvUserId;

  /**
   * Typed as plain View, so any view class under view_stroke_layout_pro satisfies bind.
   */
  @NonNull
  public final View viewStrokeLayoutPro;

  /**
   * Arguments are matched by position with the call in bind, and many neighbours share a type, for
   * example the run of AppCompatTextView parameters, so reordering one side still compiles but
   * silently swaps views between fields.
   */
  private ActivityBellySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout ivClose,
      @NonNull ImageView ivSettingsAlert, @NonNull ImageView ivSignProvider,
      @NonNull FrameLayout layoutBabyBorn, @NonNull LinearLayout layoutButtonFacebook,
      @NonNull LinearLayout layoutButtonGoogle, @NonNull LinearLayout layoutButtonSignOut,
      @NonNull RelativeLayout layoutDueDate, @NonNull FrameLayout layoutLanguage,
      @NonNull FrameLayout layoutPro, @NonNull LinearLayout layoutPushNotification,
      @NonNull RelativeLayout layoutRole, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout layoutSignIn, @NonNull FrameLayout layoutUserId,
      @NonNull FrameLayout layoutYourRole, @NonNull SwitchCompat switchBabyBorn,
      @NonNull AppCompatTextView tvCurrentLanguage, @NonNull AppCompatTextView tvCurrentWeek,
      @NonNull AppCompatTextView tvCurrentWeekText, @NonNull AppCompatTextView tvDueDate,
      @NonNull AppCompatTextView tvLabelBabyBorn, @NonNull AppCompatTextView tvLabelCurrentWeek,
      @NonNull AppCompatTextView tvLabelLanguage, @NonNull AppCompatTextView tvLabelPro,
      @NonNull AppCompatTextView tvLabelUserId, @NonNull AppCompatTextView tvLabelUserRole,
      @NonNull AppCompatTextView tvLogout, @NonNull AppCompatTextView tvOkay,
      @NonNull AppCompatTextView tvOpenPushSettings, @NonNull AppCompatTextView tvProStatus,
      @NonNull AppCompatTextView tvSettingLabel, @NonNull AppCompatTextView tvSetupDad,
      @NonNull AppCompatTextView tvSetupMom, @NonNull AppCompatTextView tvSignProvider,
      @NonNull AppCompatTextView tvUserId, @NonNull View viewStrokeLayoutPro) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSignProvider = ivSignProvider;
    this.layoutBabyBorn = layoutBabyBorn;
    this.layoutButtonFacebook = layoutButtonFacebook;
    this.layoutButtonGoogle = layoutButtonGoogle;
    this.layoutButtonSignOut = layoutButtonSignOut;
    this.layoutDueDate = layoutDueDate;
    this.layoutLanguage = layoutLanguage;
    this.layoutPro = layoutPro;
    this.layoutPushNotification = layoutPushNotification;
    this.layoutSignIn = layoutSignIn;
    this.layoutUserId = layoutUserId;
    this.layoutYourRole = layoutYourRole;
    this.switchBabyBorn = switchBabyBorn;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvCurrentWeekText = tvCurrentWeekText;
    this.tvDueDate = tvDueDate;
    this.tvLogout = tvLogout;
    this.tvOkay = tvOkay;
    this.tvOpenPushSettings = tvOpenPushSettings;
    this.tvProStatus = tvProStatus;
    this.tvSetupDad = tvSetupDad;
    this.tvSetupMom = tvSetupMom;
    this.tvSignProvider = tvSignProvider;
    this.tvUserId = tvUserId;
    this.viewStrokeLayoutPro = viewStrokeLayoutPro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's layout
   * attributes do not become params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityBellySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The binding's root is always the inflated settings layout, even when it is attached, so
   * getRoot never returns parent.
   */
  @NonNull
  public static ActivityBellySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params and the inflater returns the layout's
    // own root, which bind needs; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_belly_settings, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id is required at its declared type and none is optional, so a layout variant
   * lacking any of them cannot be bound.
   */
  @NonNull
  public static ActivityBellySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order and each sets id first, so the reported id is the earliest missing
    // one in this sequence, not necessarily the earliest in the layout file; with layout_pro and
    // tv_okay both absent, the break at layout_pro wins.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView; breaking with id still
      // set to iv_avatar sends control to the throw after the block.
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_settings_alert;
      ImageView ivSettingsAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsAlert == null) {
        break missingId;
      }

      id = R.id.iv_sign_provider;
      ImageView ivSignProvider = ViewBindings.findChildViewById(rootView, id);
      if (ivSignProvider == null) {
        break missingId;
      }

      id = R.id.layout_baby_born;
      FrameLayout layoutBabyBorn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyBorn == null) {
        break missingId;
      }

      id = R.id.layout_button_facebook;
      LinearLayout layoutButtonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonFacebook == null) {
        break missingId;
      }

      id = R.id.layout_button_google;
      LinearLayout layoutButtonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonGoogle == null) {
        break missingId;
      }

      id = R.id.layout_button_sign_out;
      LinearLayout layoutButtonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonSignOut == null) {
        break missingId;
      }

      id = R.id.layout_due_date;
      RelativeLayout layoutDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDueDate == null) {
        break missingId;
      }

      id = R.id.layout_language;
      FrameLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      FrameLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layout_push_notification;
      LinearLayout layoutPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPushNotification == null) {
        break missingId;
      }

      id = R.id.layout_role;
      RelativeLayout layoutRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutRole == null) {
        break missingId;
      }

      // The root is cast between the layout_role and layout_sign_in lookups, so a root that is not
      // a RelativeLayout throws ClassCastException only after the thirteen earlier lookups
      // succeed; a missing id among those is reported first. The cast does not change id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.layout_sign_in;
      LinearLayout layoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }

      id = R.id.layout_user_id;
      FrameLayout layoutUserId = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserId == null) {
        break missingId;
      }

      id = R.id.layout_your_role;
      FrameLayout layoutYourRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourRole == null) {
        break missingId;
      }

      id = R.id.switch_baby_born;
      // Checked for presence and type only; binding neither reads nor sets its checked state.
      SwitchCompat switchBabyBorn = ViewBindings.findChildViewById(rootView, id);
      if (switchBabyBorn == null) {
        break missingId;
      }

      id = R.id.tv_current_language;
      AppCompatTextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tv_current_week;
      AppCompatTextView tvCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tv_current_week_text;
      AppCompatTextView tvCurrentWeekText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeekText == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_label_baby_born;
      AppCompatTextView tvLabelBabyBorn = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBabyBorn == null) {
        break missingId;
      }

      id = R.id.tv_label_current_week;
      AppCompatTextView tvLabelCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tv_label_language;
      AppCompatTextView tvLabelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLanguage == null) {
        break missingId;
      }

      id = R.id.tv_label_pro;
      AppCompatTextView tvLabelPro = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPro == null) {
        break missingId;
      }

      id = R.id.tv_label_user_id;
      AppCompatTextView tvLabelUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserId == null) {
        break missingId;
      }

      id = R.id.tv_label_user_role;
      AppCompatTextView tvLabelUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserRole == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      AppCompatTextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_open_push_settings;
      AppCompatTextView tvOpenPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPushSettings == null) {
        break missingId;
      }

      id = R.id.tv_pro_status;
      AppCompatTextView tvProStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProStatus == null) {
        break missingId;
      }

      id = R.id.tv_setting_label;
      AppCompatTextView tvSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_setup_dad;
      AppCompatTextView tvSetupDad = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupDad == null) {
        break missingId;
      }

      id = R.id.tv_setup_mom;
      AppCompatTextView tvSetupMom = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupMom == null) {
        break missingId;
      }

      id = R.id.tv_sign_provider;
      AppCompatTextView tvSignProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvSignProvider == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The last of the thirty-seven required lookups; passing it is what allows the constructor
      // call below.
      id = R.id.view_stroke_layout_pro;
      View viewStrokeLayoutPro = ViewBindings.findChildViewById(rootView, id);
      if (viewStrokeLayoutPro == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; rootLayout fills both the first parameter and the
      // later rootLayout slot, since the constructor takes the root in two places.
      return new ActivityBellySettingsBinding(rootLayout, ivAvatar, ivClose, ivSettingsAlert,
          ivSignProvider, layoutBabyBorn, layoutButtonFacebook, layoutButtonGoogle,
          layoutButtonSignOut, layoutDueDate, layoutLanguage, layoutPro, layoutPushNotification,
          layoutRole, rootLayout, layoutSignIn, layoutUserId, layoutYourRole, switchBabyBorn,
          tvCurrentLanguage, tvCurrentWeek, tvCurrentWeekText, tvDueDate, tvLabelBabyBorn,
          tvLabelCurrentWeek, tvLabelLanguage, tvLabelPro, tvLabelUserId, tvLabelUserRole, tvLogout,
          tvOkay, tvOpenPushSettings, tvProStatus, tvSettingLabel, tvSetupDad, tvSetupMom,
          tvSignProvider, tvUserId, viewStrokeLayoutPro);
    }
    // Resolves the id to its package-qualified resource name for the message; this relies on the
    // id existing in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, while a view of the wrong class
    // surfaces as ClassCastException at the assignment where it was looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
