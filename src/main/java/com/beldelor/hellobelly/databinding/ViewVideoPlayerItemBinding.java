/*
 * Binds the views of a video player item: a FrameLayout root holding a preview image, a buffering
 * progress bar and an ExoPlayer PlayerView. inflate creates the tree from its layout resource,
 * optionally attaches it, and passes the root to bind. bind resolves the three children by id and
 * returns them together with the root. A missing child makes bind throw with the resource name of
 * that id, so callers never get a binding with null fields.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ViewVideoPlayerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ProgressBar buffering;

  /**
   * Found through the player_view id. The layout must declare the ExoPlayer PlayerView class for
   * that id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PlayerView playerView;

  private ViewVideoPlayerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView preview,
      @NonNull ProgressBar buffering, @NonNull PlayerView player) {
    this.rootView = rootView;
    this.preview = preview;
    this.buffering = buffering;
    this.playerView = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root rather than parent, which bind relies on.
    // Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_video_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.pb_player_buffered;
      ProgressBar buffering = ViewBindings.findChildViewById(rootView, id);
      if (buffering == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so it only runs when preview, buffering and player
      // were all found.
      return new ViewVideoPlayerItemBinding((FrameLayout) rootView, preview, buffering, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
