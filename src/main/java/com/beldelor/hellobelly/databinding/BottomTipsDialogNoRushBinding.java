/*
 * Binds the no-rush tips dialog layout, a ConstraintLayout with a close arrow, an image, a video
 * player, a got-it button, and a title and description. inflate creates the tree from
 * R.layout.bottom_tips_dialog_no_rush and passes it to bind. bind resolves six child views in
 * order and throws on the first absent one. The binding then exposes the arrow, image, player and
 * button as fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class BottomTipsDialogNoRushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clArrow;

  @NonNull
  public final ImageView ivNoRush;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView tvButtonGotIt;

  /**
   * Private so instances only come out of bind, after each view has been checked for null.
   */
  private BottomTipsDialogNoRushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clArrow, @NonNull ImageView ivNoRush, @NonNull PlayerView playerView,
      @NonNull AppCompatTextView tvButtonGotIt, @NonNull AppCompatTextView tvNoRushDescription,
      @NonNull TextView tvNoRushTitle) {
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.ivNoRush = ivNoRush;
    this.playerView = playerView;
    this.tvButtonGotIt = tvButtonGotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTipsDialogNoRushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true, addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_tips_dialog_no_rush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTipsDialogNoRushBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The clArrow field holds the view with id iv_close_arrow, so the field name and id name
      // differ; match by id, not field name, when editing the layout.
      ImageView clArrow = ViewBindings.findChildViewById(rootView, id = R.id.iv_close_arrow);
      if (clArrow == null) {
        break missingId;
      }

      ImageView ivNoRush = ViewBindings.findChildViewById(rootView, id = R.id.iv_no_rush);
      if (ivNoRush == null) {
        break missingId;
      }

      PlayerView playerView = ViewBindings.findChildViewById(rootView, id = R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      AppCompatTextView tvButtonGotIt = ViewBindings.findChildViewById(rootView, id = R.id.tv_button_got_it);
      if (tvButtonGotIt == null) {
        break missingId;
      }

      AppCompatTextView tvNoRushDescription = ViewBindings.findChildViewById(rootView, id = R.id.tv_no_rush_description);
      if (tvNoRushDescription == null) {
        break missingId;
      }

      // Typed as plain TextView, so an AppCompatTextView under this id also passes, since it
      // extends TextView.
      TextView tvNoRushTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_no_rush_title);
      if (tvNoRushTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed, so no constructor argument is null.
      return new BottomTipsDialogNoRushBinding((ConstraintLayout) rootView, clArrow, ivNoRush,
          playerView, tvButtonGotIt, tvNoRushDescription, tvNoRushTitle);
    }
    // Reports the first absent view in lookup order, e.g. com.beldelor.hellobelly:id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
