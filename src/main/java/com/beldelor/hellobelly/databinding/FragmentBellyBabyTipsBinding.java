/*
 * Wraps the inflated fragment_belly_baby_tips layout, whose root is a FrameLayout, and exposes
 * typed references to its views so callers skip repeated findViewById lookups. Callers either use
 * inflate, which inflates the layout and then delegates to bind, or call bind directly on an
 * already inflated root. bind checks every required child id in a fixed order and throws on the
 * first one absent, so a binding that is returned always holds non-null views.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentBellyBabyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutSwitchApp;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView tvBabyTipsText;

  @NonNull
  public final AppCompatTextView tvSwitchAppMode;

  private FragmentBellyBabyTipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutAppRecipes, @NonNull LinearLayout layoutBabyTipsFunctions,
      @NonNull LinearLayout layoutSwitchApp, @NonNull PlayerView playerView,
      @NonNull FrameLayout container, @NonNull AppCompatTextView tvBabyTipsText,
      @NonNull AppCompatTextView tvBabyTipsTitle, @NonNull AppCompatTextView tvSwitchAppMode) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSwitchApp = layoutSwitchApp;
    this.playerView = playerView;
    this.tvBabyTipsText = tvBabyTipsText;
    this.tvSwitchAppMode = tvSwitchAppMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBellyBabyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the returned view is the layout root that bind expects rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_belly_baby_tips, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, despite its
      // @Nullable annotation, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBellyBabyTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_app_recipes;
      LinearLayout layoutAppRecipes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppRecipes == null) {
        break missingId;
      }

      id = R.id.layout_baby_tips_functions;
      LinearLayout layoutBabyTipsFunctions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyTipsFunctions == null) {
        break missingId;
      }

      id = R.id.layout_switch_app;
      LinearLayout layoutSwitchApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchApp == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself, and this cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_baby_tips_text;
      AppCompatTextView tvBabyTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyTipsText == null) {
        break missingId;
      }

      id = R.id.tv_baby_tips_title;
      AppCompatTextView tvBabyTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_app_mode;
      AppCompatTextView tvSwitchAppMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAppMode == null) {
        break missingId;
      }

      return new FragmentBellyBabyTipsBinding((FrameLayout) rootView, layoutAppRecipes,
          layoutBabyTipsFunctions, layoutSwitchApp, playerView, container, tvBabyTipsText,
          tvBabyTipsTitle, tvSwitchAppMode);
    }
    // This point is reached only through a break, so id holds the first missing view's id. For
    // example, if both tv_baby_tips_title and tv_switch_app_mode are absent, the checks stop at
    // tv_baby_tips_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
