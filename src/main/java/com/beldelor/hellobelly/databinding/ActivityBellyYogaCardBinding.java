/*
 * Binds the yoga card screen, whose top view is a CoordinatorLayout, to typed view references.
 * inflate builds activity_belly_yoga_card and passes the root to bind. bind finds thirteen
 * required children by id in order and throws on the first absent one. On success the fields
 * expose the bottom sheet container, the exercise header, two images, the cards layout, the
 * time-left progress bar, the lesson RecyclerView and four text views, with coordinatorView and
 * rootView both set to the same root object.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.belly.MaxHeightLinearLayout;

public final class ActivityBellyYogaCardBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, the same object that bind casts and also stores in
   * coordinatorView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A LinearLayout subclass from the app's views package; bind requires it under
   * bottom_sheet_text.
   */
  @NonNull
  public final MaxHeightLinearLayout bottomSheetText;

  /**
   * This is not a child lookup: it is the root itself, so code can use either field for the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorView;

  @NonNull
  public final RelativeLayout exerciseHeader;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout cardsLayout;

  /**
   * Holds the bar found under pb_left_time.
   */
  @NonNull
  public final ProgressBar pbLeftTime;

  @NonNull
  public final RecyclerView rvLessons;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView timeLeftText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * bind passes arguments in this exact order; several share a type, so swapping two at the call
   * would still compile and bind the wrong views.
   */
  private ActivityBellyYogaCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaxHeightLinearLayout bottomSheetText, @NonNull CoordinatorLayout coordinatorView,
      @NonNull RelativeLayout exerciseHeader, @NonNull ImageView arrowIcon,
      @NonNull ImageView backButton, @NonNull LinearLayout cardsLayout,
      @NonNull RelativeLayout lessonHeader, @NonNull ProgressBar timeLeftBar,
      @NonNull ProgressBar totalTimeBar, @NonNull RecyclerView lessonList,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView timeLeftText,
      @NonNull TextView titleText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.bottomSheetText = bottomSheetText;
    this.coordinatorView = coordinatorView;
    this.exerciseHeader = exerciseHeader;
    this.arrowIcon = arrowIcon;
    this.backButton = backButton;
    this.cardsLayout = cardsLayout;
    this.pbLeftTime = timeLeftBar;
    this.rvLessons = lessonList;
    this.descriptionText = descriptionText;
    this.timeLeftText = timeLeftText;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyYogaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyYogaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_belly_yoga_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyYogaCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the missing view for the message
    // below.
    missingId: {
      id = R.id.bottom_sheet_text;
      MaxHeightLinearLayout bottomSheetText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetText == null) {
        break missingId;
      }

      // Casts without a lookup and without touching id; a root that is not a CoordinatorLayout
      // fails here with ClassCastException rather than through the missing-view path.
      CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

      id = R.id.header_exercise;
      RelativeLayout exerciseHeader = ViewBindings.findChildViewById(rootView, id);
      if (exerciseHeader == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_cards;
      LinearLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = R.id.layout_lesson_header;
      RelativeLayout lessonHeader = ViewBindings.findChildViewById(rootView, id);
      if (lessonHeader == null) {
        break missingId;
      }

      id = R.id.pb_left_time;
      ProgressBar timeLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftBar == null) {
        break missingId;
      }

      // progress_bar is required here like the others; a layout that lacks it fails binding.
      id = R.id.progress_bar;
      ProgressBar totalTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeBar == null) {
        break missingId;
      }

      id = R.id.rv_lessons;
      RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
      if (lessonList == null) {
        break missingId;
      }

      id = R.id.tv_exercise_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppCompatTextView timeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; rootView is cast again and passed
      // alongside coordinatorView, and both are the same object.
      return new ActivityBellyYogaCardBinding((CoordinatorLayout) rootView, bottomSheetText,
          coordinatorView, exerciseHeader, arrowIcon, backButton, cardsLayout, lessonHeader,
          timeLeftBar, totalTimeBar, lessonList, descriptionText, timeLeftText, titleText,
          totalTimeText);
    }
    // Example: if rv_lessons is missing, the eight lookups before it pass, id equals
    // R.id.rv_lessons at the break, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
