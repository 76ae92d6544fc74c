/*
 * Holds typed references to the views of the activity_belly_baby layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree with a LayoutInflater and hands it to bind,
 * which looks up each required child by resource ID and either constructs the binding or throws
 * NullPointerException naming the first missing ID. getRoot returns the tree's top view; the
 * public fields expose individual widgets.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.belly.MaxHeightLinearLayout;
import com.beldelor.hellobelly.views.belly.ScrollImageView;
import com.beldelor.hellobelly.views.belly.WebViewer3D;

public final class ActivityBellyBabyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaxHeightLinearLayout bottomSheetText;

  /**
   * Refers to the root view itself, not a child: bind casts the root rather than looking this up,
   * so it is the same object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameAr;

  @NonNull
  public final ScrollImageView ivBaby;

  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvArInformation;

  @NonNull
  public final TextView tvModel3d;

  @NonNull
  public final TextView tvModelAr;

  @NonNull
  public final TextView tvModelArt;

  @NonNull
  public final AppCompatTextView tvModelDescription;

  @NonNull
  public final AppCompatTextView tvModelTitle;

  @NonNull
  public final View viewAddAr;

  @NonNull
  public final WebViewer3D webViewerFull;

  private ActivityBellyBabyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaxHeightLinearLayout bottomSheetText, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout frameAr, @NonNull ImageView ivArrow, @NonNull ScrollImageView ivBaby,
      @NonNull FrameLayout ivClose, @NonNull LinearLayout layoutPanelModels,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvArInformation,
      @NonNull TextView tvModel3d, @NonNull TextView tvModelAr, @NonNull TextView tvModelArt,
      @NonNull AppCompatTextView tvModelDescription, @NonNull AppCompatTextView tvModelTitle,
      @NonNull View viewAddAr, @NonNull WebViewer3D webViewerFull) {
    this.rootView = rootView;
    this.bottomSheetText = bottomSheetText;
    this.coordinatorLayout = coordinatorLayout;
    this.frameAr = frameAr;
    this.ivBaby = ivBaby;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.tvArInformation = tvArInformation;
    this.tvModel3d = tvModel3d;
    this.tvModelAr = tvModelAr;
    this.tvModelArt = tvModelArt;
    this.tvModelDescription = tvModelDescription;
    this.tvModelTitle = tvModelTitle;
    this.viewAddAr = viewAddAr;
    this.webViewerFull = webViewerFull;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a parent can supply layout params
    // while the returned view is still the layout's top view, which bind expects; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_belly_baby, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyBabyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants; a null result breaks out of the labeled
      // block with id still holding the ID just tried.
      id = R.id.bottom_sheet_text;
      MaxHeightLinearLayout bottomSheetText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetText == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a CoordinatorLayout fails here with
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.frame_ar;
      FrameLayout frameAr = ViewBindings.findChildViewById(rootView, id);
      if (frameAr == null) {
        break missingId;
      }

      // Example: if iv_arrow is absent, the break leaves id equal to R.id.iv_arrow, and the thrown
      // message ends with the name getResourceName gives, of the form package:id/iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      ScrollImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_close;
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_panel_models;
      LinearLayout layoutPanelModels = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelModels == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_ar_information;
      AppCompatTextView tvArInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvArInformation == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // the sequence is reported.
      id = R.id.tv_model_3d;
      TextView tvModel3d = ViewBindings.findChildViewById(rootView, id);
      if (tvModel3d == null) {
        break missingId;
      }

      id = R.id.tv_model_ar;
      TextView tvModelAr = ViewBindings.findChildViewById(rootView, id);
      if (tvModelAr == null) {
        break missingId;
      }

      id = R.id.tv_model_art;
      TextView tvModelArt = ViewBindings.findChildViewById(rootView, id);
      if (tvModelArt == null) {
        break missingId;
      }

      id = R.id.tv_model_description;
      AppCompatTextView tvModelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDescription == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      AppCompatTextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.view_add_ar;
      View viewAddAr = ViewBindings.findChildViewById(rootView, id);
      if (viewAddAr == null) {
        break missingId;
      }

      // The generic findChildViewById result is cast on assignment, so if the layout declares a
      // different view type under this ID the line throws ClassCastException rather than returning
      // null.
      id = R.id.web_viewer_full;
      WebViewer3D webViewerFull = ViewBindings.findChildViewById(rootView, id);
      if (webViewerFull == null) {
        break missingId;
      }

      // Reached only when every one of the fifteen lookups found its view; the root is cast again
      // for the rootView parameter.
      return new ActivityBellyBabyBinding((CoordinatorLayout) rootView, bottomSheetText,
          coordinatorLayout, frameAr, ivArrow, ivBaby, ivClose, layoutPanelModels, progressBar,
          tvArInformation, tvModel3d, tvModelAr, tvModelArt, tvModelDescription, tvModelTitle,
          viewAddAr, webViewerFull);
    }
    // Only reachable via a break, so id is the first missing view's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
