/*
 * Binds the favorites screen's layout so the activity can reach the empty-state layout and its
 * message, the favorites grid and the toolbar as fields. inflate creates the view tree and
 * delegates to bind. bind resolves each view by its favorites-specific ID in turn and throws,
 * naming the ID, on the first one it cannot find. A successful pass builds the binding around the
 * RelativeLayout root.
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

public final class ActivityBellyFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final GridRecyclerView favoritesGrid;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Parameters follow bind's lookup order. The four views here all have distinct types, so a
   * misordered call fails to compile rather than binding the wrong view.
   */
  private ActivityBellyFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull GridRecyclerView rvFavoritesCards,
      @NonNull Toolbar toolbarFavorites, @NonNull AppCompatTextView textEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.favoritesGrid = rvFavoritesCards;
    this.toolbar = toolbarFavorites;
    this.emptyText = textEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBellyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBellyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; attaching
    // happens just below instead. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_belly_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBellyFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty-state layout is looked up under layout_empty_favorites. The layout must
      // therefore use that ID, not the layout_empty ID the two card screens look up.
      id = R.id.layout_empty_favorites;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_favorites_cards;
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
      AppCompatTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityBellyFavoritesBinding((RelativeLayout) rootView, layoutEmpty,
          rvFavoritesCards, toolbarFavorites, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
