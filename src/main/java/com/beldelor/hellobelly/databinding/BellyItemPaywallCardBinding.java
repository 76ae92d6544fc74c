/*
 * Gives typed access to the background image, icon and title of a paywall feature card. inflate
 * builds the view tree from belly_item_paywall_card and hands it to bind. bind looks up the three
 * children by id in order and throws for the first one it cannot find. The binding holds only
 * final references fixed at construction.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

/**
 * Binding for belly_item_paywall_card, a paywall feature card.
 */
public final class BellyItemPaywallCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind after every child has been found, which keeps each
   * field non-null.
   */
  private BellyItemPaywallCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView card, @NonNull ImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellyItemPaywallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellyItemPaywallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add getRoot to a parent itself; with it true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.belly_item_paywall_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellyItemPaywallCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BellyItemPaywallCardBinding((FrameLayout) rootView, card, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
