/*
 * Gives the favorites screen typed access to its views by inflating
 * R.layout.activity_tips_favorites, or taking an existing tree, and resolving four children by id.
 * bind is the single place lookups happen. It returns an instance only when all four are found,
 * and otherwise throws a NullPointerException whose message names the first missing id.
 */
package com.beldelor.hellobelly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldelor.hellobelly.R;
import com.beldelor.hellobelly.views.GridRecyclerView;

public final class ActivityTipsFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyFavorites;

  @NonNull
  public final GridRecyclerView rvFavoritesCards;

  @NonNull
  public final Toolbar toolbarFavorites;

  @NonNull
  public final AppCompatTextView tvEmptyFavorites;

  private ActivityTipsFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmptyFavorites, @NonNull GridRecyclerView rvFavoritesCards,
      @NonNull Toolbar toolbarFavorites, @NonNull AppCompatTextView tvEmptyFavorites) {
    this.rootView = rootView;
    this.layoutEmptyFavorites = layoutEmptyFavorites;
    this.rvFavoritesCards = rvFavoritesCards;
    this.toolbarFavorites = toolbarFavorites;
    this.tvEmptyFavorites = tvEmptyFavorites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually, so it is attached at most once; a
    // null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_tips_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is set before each one, so when the empty-favorites
    // layout and the toolbar are both absent, id ends as R.id.layout_empty_favorites and that is
    // the name reported.
    missingId: {
      id = R.id.layout_empty_favorites;
      LinearLayout layoutEmptyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyFavorites == null) {
        break missingId;
      }

      id = R.id.rv_favorites_cards;
      // The result type comes from the assignment, so a view with this id that is not a
      // GridRecyclerView fails with ClassCastException rather than through the break.
      GridRecyclerView rvFavoritesCards = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoritesCards == null) {
        break missingId;
      }

      id = R.id.toolbar_favorites;
      Toolbar toolbarFavorites = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFavorites == null) {
        break missingId;
      }

      id = R.id.tv_empty_favorites;
      AppCompatTextView tvEmptyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFavorites == null) {
        break missingId;
      }

      return new ActivityTipsFavoritesBinding((RelativeLayout) rootView, layoutEmptyFavorites,
          rvFavoritesCards, toolbarFavorites, tvEmptyFavorites);
    }
    // Only reached through a break; getResourceName turns the int id into a readable name such as
    // com.beldelor.hellobelly:id/tv_empty_favorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
