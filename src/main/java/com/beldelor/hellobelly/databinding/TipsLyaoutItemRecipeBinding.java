/*
 * Binds the views of a recipe tip card: a CardView root with a lock image, a preview image and
 * text views for allergy, time and title. inflate creates the tree from the
 * tips_lyaout_item_recipe layout resource and passes its root to bind. bind resolves the five
 * children by id in field order. On success the binding holds all five plus the root; otherwise
 * bind throws, naming the first id that could not be found.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;

public final class TipsLyaoutItemRecipeBinding implements ViewBinding {
  /**
   * The CardView root is not also exposed as a public field, so getRoot is the only accessor for
   * it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivRecipeLock;

  @NonNull
  public final ImageView ivRecipePreview;

  @NonNull
  public final AppCompatTextView tvRecipeAllergy;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  private TipsLyaoutItemRecipeBinding(@NonNull CardView rootView, @NonNull ImageView lock,
      @NonNull ImageView preview, @NonNull AppCompatTextView allergy,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ivRecipeLock = lock;
    this.ivRecipePreview = preview;
    this.tvRecipeAllergy = allergy;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLyaoutItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which makes the inflater return the layout root that bind
    // needs. When attachToParent is true the root is added to parent afterwards, and this throws
    // if parent is null.
    View root = inflater.inflate(R.layout.tips_lyaout_item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLyaoutItemRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_recipe_lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.iv_recipe_preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tv_recipe_allergy;
      AppCompatTextView allergy = ViewBindings.findChildViewById(rootView, id);
      if (allergy == null) {
        break missingId;
      }

      // The time field comes from tv_recipe_time; field and id names differ here, as title does
      // with tv_recipe_title.
      id = R.id.tv_recipe_time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_recipe_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only once every lookup has passed. A root of the wrong type
      // is therefore caught here with ClassCastException rather than by the missing-id path.
      return new TipsLyaoutItemRecipeBinding((CardView) rootView, lock, preview, allergy, time,
          title);
    }
    // The message uses the resource name of id, which still holds the value assigned just before
    // the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
