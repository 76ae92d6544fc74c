/*
 * Binds the about-subscription screen's RelativeLayout to its views. inflate builds
 * activity_general_about_subscription, and bind requires the got-it button, a title and the
 * subscription text, throwing with the resource name of the first one missing. The button and the
 * subscription text are exposed as final fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class ActivityGeneralAboutSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under button_got_it but typed as AppCompatTextView, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final AppCompatTextView gotItButton;

  @NonNull
  public final AppCompatTextView subscriptionText;

  /**
   * bind is the only caller and passes all three views non-null.
   */
  private ActivityGeneralAboutSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView gotItButton, @NonNull AppCompatTextView aboutSubscriptionTitle,
      @NonNull AppCompatTextView subscriptionText) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.subscriptionText = subscriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralAboutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralAboutSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_about_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralAboutSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is set before each lookup, so the break leaves it naming the view that was not found.
    missingId: {
      id = R.id.button_got_it;
      AppCompatTextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      // The title is required too; a layout without tv_about_subscription_title fails binding.
      id = R.id.tv_about_subscription_title;
      AppCompatTextView aboutSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription_text;
      AppCompatTextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      return new ActivityGeneralAboutSubscriptionBinding((RelativeLayout) rootView, gotItButton,
          aboutSubscriptionTitle, subscriptionText);
    }
    // Example: a layout with button_got_it but no tv_about_subscription_title breaks at the second
    // check, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
