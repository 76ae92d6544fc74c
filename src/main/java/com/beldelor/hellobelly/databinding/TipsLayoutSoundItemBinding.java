/*
 * Binds the views of a sound tip tile whose root is a SquareView holding a lock icon, a sound icon
 * and two text views. inflate builds the tree from its layout resource, optionally attaches it to
 * a parent, and hands the root to bind. bind resolves each child by id and stores it in the final
 * fields that callers read. If any required child is absent, bind throws instead of returning a
 * partial binding.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.tips.SquareView;

public final class TipsLayoutSoundItemBinding implements ViewBinding {
  @NonNull
  private final SquareView rootView;

  @NonNull
  public final ImageView ivContentLock;

  @NonNull
  public final ImageView ivSoundIcon;

  /**
   * Refers to the same SquareView as rootView, exposed publicly under this name.
   */
  @NonNull
  public final SquareView square;

  @NonNull
  public final AppCompatTextView tvSoundTimer;

  @NonNull
  public final AppCompatTextView title;

  private TipsLayoutSoundItemBinding(@NonNull SquareView rootView, @NonNull ImageView contentLock,
      @NonNull ImageView soundIcon, @NonNull SquareView square, @NonNull AppCompatTextView timer,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ivContentLock = contentLock;
    this.ivSoundIcon = soundIcon;
    this.square = square;
    this.tvSoundTimer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public SquareView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutSoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent.
    // Attaching is done by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_layout_sound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutSoundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_content_lock;
      ImageView contentLock = ViewBindings.findChildViewById(rootView, id);
      if (contentLock == null) {
        break missingId;
      }

      id = R.id.iv_sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      // This cast sits between the id lookups. A root that is not a SquareView fails with
      // ClassCastException only after both image views were found; if an image is missing, the
      // missing-id error comes first.
      SquareView square = (SquareView) rootView;

      id = R.id.tv_sound_timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The title field is filled from tv_sound_title, so the field name and the layout id differ.
      id = R.id.tv_sound_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TipsLayoutSoundItemBinding((SquareView) rootView, contentLock, soundIcon, square,
          timer, title);
    }
    // getResourceName yields the full package:type/entry name of the value id held at the break,
    // which is the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
