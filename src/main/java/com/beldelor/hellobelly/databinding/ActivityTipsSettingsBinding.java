/*
 * Holds typed references to the views of the R.layout.activity_tips_settings layout, so callers
 * can reach them without doing their own id lookups. Callers get an instance in one of two ways:
 * inflate builds the view tree and can add it to a parent, and bind works on a tree that already
 * exists. Both paths end in bind. bind looks up each required id under the root in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. The private
 * constructor runs only after every lookup succeeds, so each public field of a returned instance
 * refers to a view of that tree.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and is set once by the private constructor. bind is the only caller of that
 * constructor, directly or through inflate, so an instance cannot be built any other way.
 */
public final class ActivityTipsSettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind fills it by casting the view it
   * receives, so the root element of the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText editKidBirth;

  @NonNull
  public final AppCompatEditText editLanguage;

  /**
   * Filled from the view with id layout_header.
   */
  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Filled from the view with id iv_close, typed as a FrameLayout. A search by id must use
   * iv_close, not a name built from this field.
   */
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final TextInputLayout inputLayoutKidBirth;

  @NonNull
  public final TextInputLayout inputLayoutLanguage;

  @NonNull
  public final ImageView ivBlurryScreen;

  @NonNull
  public final ImageView ivSignProvider;

  /**
   * Must be a de.hdodenhof CircleImageView in the layout. A view of another class makes the typed
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivYourChild;

  @NonNull
  public final CircleImageView ivYourParentRole;

  @NonNull
  public final LinearLayout layoutButtonFacebook;

  @NonNull
  public final LinearLayout layoutButtonGoogle;

  /**
   * Filled from id layout_button_sign_out, which the constructor receives as signOutButton.
   */
  @NonNull
  public final LinearLayout layoutButtonSignOut;

  @NonNull
  public final LinearLayout layoutPushNotification;

  /**
   * Filled from id layout_sign_in, which the constructor receives as signInLayout.
   */
  @NonNull
  public final LinearLayout layoutSignIn;

  @NonNull
  public final FrameLayout layoutUserId;

  @NonNull
  public final FrameLayout layoutUserSubscription;

  @NonNull
  public final FrameLayout layoutYourKidGender;

  @NonNull
  public final FrameLayout layoutYourParentRole;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by id. bind stores the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvButtonOk;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvOpenPushSettings;

  @NonNull
  public final AppCompatTextView tvSetupBoy;

  @NonNull
  public final AppCompatTextView tvSetupDad;

  @NonNull
  public final AppCompatTextView tvSetupGirl;

  @NonNull
  public final AppCompatTextView tvSetupMom;

  /**
   * Filled from id tv_sign_provider.
   */
  @NonNull
  public final AppCompatTextView signProviderTextView;

  @NonNull
  public final AppCompatTextView tvUserIdValue;

  @NonNull
  public final AppCompatTextView tvUserSubscriptionValue;

  /**
   * Typed as a plain View, so any view class in the layout can carry id view_space_start.
   */
  @NonNull
  public final View viewSpaceStart;

  /**
   * Arguments are matched by position only, and many of them share the type AppCompatTextView. Any
   * change to this list must be mirrored in the call at the end of bind. Otherwise views land in
   * the wrong fields with no compile error.
   */
  private ActivityTipsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText editKidBirth, @NonNull AppCompatEditText editLanguage,
      @NonNull TextInputLayout inputLayoutKidBirth,
      @NonNull TextInputLayout inputLayoutLanguage, @NonNull ImageView ivBlurryScreen,
      @NonNull FrameLayout closeButton, @NonNull ImageView ivSettingsAlert,
      @NonNull ImageView ivSignProvider, @NonNull CircleImageView ivYourChild,
      @NonNull CircleImageView ivYourParentRole, @NonNull LinearLayout layoutButtonFacebook,
      @NonNull LinearLayout layoutButtonGoogle, @NonNull LinearLayout signOutButton,
      @NonNull FrameLayout headerLayout,
      @NonNull LinearLayout layoutPushNotification, @NonNull LinearLayout signInLayout,
      @NonNull FrameLayout layoutUserId, @NonNull FrameLayout layoutUserSubscription,
      @NonNull FrameLayout layoutYourKidGender, @NonNull FrameLayout layoutYourParentRole,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootContainer,
      @NonNull AppCompatTextView tvButtonOk, @NonNull TextView tvLabelKid,
      @NonNull AppCompatTextView tvLabelUserId, @NonNull AppCompatTextView tvLabelUserSubscription,
      @NonNull TextView tvLabelYouRole, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvOpenPushSettings, @NonNull AppCompatTextView tvSettingLabel,
      @NonNull AppCompatTextView tvSetupBoy, @NonNull AppCompatTextView tvSetupDad,
      @NonNull AppCompatTextView tvSetupGirl, @NonNull AppCompatTextView tvSetupMom,
      @NonNull AppCompatTextView signProviderTextView, @NonNull AppCompatTextView tvUserIdValue,
      @NonNull AppCompatTextView tvUserSubscriptionValue, @NonNull View viewSpaceStart) {
    this.rootView = rootView;
    this.editKidBirth = editKidBirth;
    this.editLanguage = editLanguage;
    this.inputLayoutKidBirth = inputLayoutKidBirth;
    this.inputLayoutLanguage = inputLayoutLanguage;
    this.ivBlurryScreen = ivBlurryScreen;
    this.closeButton = closeButton;
    this.ivSignProvider = ivSignProvider;
    this.ivYourChild = ivYourChild;
    this.ivYourParentRole = ivYourParentRole;
    this.layoutButtonFacebook = layoutButtonFacebook;
    this.layoutButtonGoogle = layoutButtonGoogle;
    this.layoutButtonSignOut = signOutButton;
    this.headerLayout = headerLayout;
    this.layoutPushNotification = layoutPushNotification;
    this.layoutSignIn = signInLayout;
    this.layoutUserId = layoutUserId;
    this.layoutUserSubscription = layoutUserSubscription;
    this.layoutYourKidGender = layoutYourKidGender;
    this.layoutYourParentRole = layoutYourParentRole;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.tvButtonOk = tvButtonOk;
    this.tvLogout = tvLogout;
    this.tvOpenPushSettings = tvOpenPushSettings;
    this.tvSetupBoy = tvSetupBoy;
    this.tvSetupDad = tvSetupDad;
    this.tvSetupGirl = tvSetupGirl;
    this.tvSetupMom = tvSetupMom;
    this.signProviderTextView = signProviderTextView;
    this.tvUserIdValue = tvUserIdValue;
    this.tvUserSubscriptionValue = tvUserSubscriptionValue;
    this.viewSpaceStart = viewSpaceStart;
  }

  /**
   * Returns the same object on every call: the root view that bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. No parent supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityTipsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the layout
    // parameters for the root, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_tips_settings, parent, false);
    // When attachToParent is true, addView is called on parent, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing id therefore throws only after the tree has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose ids match the layout, including one inflated elsewhere. The order of
   * the lookups below decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityTipsSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for. That skips the constructor call and falls through to the throw after the
    // block.
    missingId: {
      id = R.id.edit_kid_birth;
      // findChildViewById returns null when no view with the id is found under rootView. Each null
      // check below relies on that.
      AppCompatEditText editKidBirth = ViewBindings.findChildViewById(rootView, id);
      if (editKidBirth == null) {
        break missingId;
      }

      id = R.id.edit_language;
      AppCompatEditText editLanguage = ViewBindings.findChildViewById(rootView, id);
      if (editLanguage == null) {
        break missingId;
      }

      id = R.id.input_layout_kid_birth;
      TextInputLayout inputLayoutKidBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutKidBirth == null) {
        break missingId;
      }

      id = R.id.input_layout_language;
      TextInputLayout inputLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.iv_blurry_screen;
      ImageView ivBlurryScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurryScreen == null) {
        break missingId;
      }

      id = R.id.iv_close;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.iv_your_child;
      CircleImageView ivYourChild = ViewBindings.findChildViewById(rootView, id);
      if (ivYourChild == null) {
        break missingId;
      }

      id = R.id.iv_your_parent_role;
      CircleImageView ivYourParentRole = ViewBindings.findChildViewById(rootView, id);
      if (ivYourParentRole == null) {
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
      LinearLayout signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_push_notification;
      LinearLayout layoutPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPushNotification == null) {
        break missingId;
      }

      id = R.id.layout_sign_in;
      LinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.layout_user_id;
      FrameLayout layoutUserId = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserId == null) {
        break missingId;
      }

      id = R.id.layout_user_subscription;
      FrameLayout layoutUserSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSubscription == null) {
        break missingId;
      }

      id = R.id.layout_your_kid_gender;
      FrameLayout layoutYourKidGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourKidGender == null) {
        break missingId;
      }

      id = R.id.layout_your_parent_role;
      FrameLayout layoutYourParentRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourParentRole == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. If the root is not a RelativeLayout,
      // bind fails with ClassCastException after the earlier ids are found and before the later
      // ones are checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_button_ok;
      AppCompatTextView tvButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonOk == null) {
        break missingId;
      }

      id = R.id.tv_label_kid;
      TextView tvLabelKid = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKid == null) {
        break missingId;
      }

      id = R.id.tv_label_user_id;
      AppCompatTextView tvLabelUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserId == null) {
        break missingId;
      }

      id = R.id.tv_label_user_subscription;
      AppCompatTextView tvLabelUserSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserSubscription == null) {
        break missingId;
      }

      id = R.id.tv_label_you_role;
      TextView tvLabelYouRole = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelYouRole == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_open_push_settings;
      AppCompatTextView tvOpenPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPushSettings == null) {
        break missingId;
      }

      id = R.id.tv_setting_label;
      AppCompatTextView tvSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_setup_boy;
      AppCompatTextView tvSetupBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupBoy == null) {
        break missingId;
      }

      id = R.id.tv_setup_dad;
      AppCompatTextView tvSetupDad = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupDad == null) {
        break missingId;
      }

      id = R.id.tv_setup_girl;
      AppCompatTextView tvSetupGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupGirl == null) {
        break missingId;
      }

      id = R.id.tv_setup_mom;
      AppCompatTextView tvSetupMom = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupMom == null) {
        break missingId;
      }

      id = R.id.tv_sign_provider;
      AppCompatTextView signProviderTextView = ViewBindings.findChildViewById(rootView, id);
      if (signProviderTextView == null) {
        break missingId;
      }

      id = R.id.tv_user_id_value;
      AppCompatTextView tvUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdValue == null) {
        break missingId;
      }

      id = R.id.tv_user_subscription_value;
      AppCompatTextView tvUserSubscriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSubscriptionValue == null) {
        break missingId;
      }

      id = R.id.view_space_start;
      View viewSpaceStart = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceStart == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The argument order mirrors the
      // constructor's parameter list.
      return new ActivityTipsSettingsBinding((RelativeLayout) rootView, editKidBirth, editLanguage,
          inputLayoutKidBirth, inputLayoutLanguage, ivBlurryScreen, closeButton, ivSettingsAlert,
          ivSignProvider, ivYourChild, ivYourParentRole, layoutButtonFacebook,
          layoutButtonGoogle, signOutButton, headerLayout, layoutPushNotification, signInLayout,
          layoutUserId, layoutUserSubscription, layoutYourKidGender, layoutYourParentRole,
          progressBar, rootContainer, tvButtonOk, tvLabelKid, tvLabelUserId,
          tvLabelUserSubscription, tvLabelYouRole, tvLogout, tvOpenPushSettings, tvSettingLabel,
          tvSetupBoy, tvSetupDad, tvSetupGirl, tvSetupMom, signProviderTextView, tvUserIdValue,
          tvUserSubscriptionValue, viewSpaceStart);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if
    // edit_kid_birth is found but edit_language is not, id still equals R.id.edit_language here
    // and the message ends with id/edit_language.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than as a null field. bind never
    // returns a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
