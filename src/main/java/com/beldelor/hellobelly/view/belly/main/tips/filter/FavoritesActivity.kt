/*
 * Shows the user's favourite cards in a two-column grid, or an empty message when there are none.
 * FavoritesPresenter pushes cards, pro status and the unlock list through the IFavoritesView
 * methods, and this activity forwards each one to CardsAdapter. Taps come back through
 * ICardListener and open either the card detail or the unlock screen. The adapter is lateinit and
 * is created in initViews, so the view callbacks depend on initViews having run first.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyFavoritesBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import io.realm.RealmResults
import javax.inject.Inject

class FavoritesActivity : MvpActivity<ActivityBellyFavoritesBinding, IFavoritesView, FavoritesPresenter>(),
    IFavoritesView, ICardListener {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    private lateinit var adapter: CardsAdapter

    override val presenterCode: Int = -275330766
    override val view = this

    override val bindingInflater: (LayoutInflater) -> ActivityBellyFavoritesBinding = {
        ActivityBellyFavoritesBinding.inflate(it)
    }

    override fun createPresenter(): FavoritesPresenter {
        return FavoritesPresenter()
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectFavoritesActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        Analytics.trackEvent("favorites_open")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.belly_favorites)
            setDisplayHomeAsUpEnabled(true)
        }

        // getDrawable may return null, and then the toolbar keeps its default navigation icon;
        // otherwise the back icon is tinted before it is set.
        ContextCompat.getDrawable(this, R.drawable.lib_ic_back_febc7d).apply {
            this?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(this@FavoritesActivity, R.color.belly_gray0))
                binding.toolbar.navigationIcon = it
            }
        }

        binding.toolbar.apply {
            setNavigationOnClickListener { supportFinishAfterTransition() }
        }
        binding.emptyText.apply {
            // Character.toChars turns the code point above the basic plane into its surrogate
            // pair, and that string fills the format argument.
            text = getString(R.string.belly_empty_favorites, String(Character.toChars(0x1F497)))
        }
        val spacing = ViewUtils.dpToPxInt(resources, DP_16)
        // The starting pro flag comes from preferences; later changes arrive through updatePro.
        adapter = CardsAdapter(this, preferences.hasProAccount())

        binding.favoritesGrid.apply {
            layoutManager = GridLayoutManager(context, COLUMNS_COUNT)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom)
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, spacing, true))
            itemAnimator = DefaultItemAnimator()
            adapter = this@FavoritesActivity.adapter
        }
    }

    /**
     * The source label "Favorites" and content type 0 go to the unlock screen together with the
     * card id.
     */
    override fun onCardBlocked(cardId: Long) {
        UnlockContentActivity.openScreen(this, "Favorites", 0, cardId)
    }

    override fun onCardClicked(cardId: Long, sharedImage: View) {
        CardActivity.openScreen(this, "Favorites", sharedImage, cardId)
    }

    override fun showCards(results: RealmResults<BellyCard>) {
        // The layout animation is scheduled before the new data arrives, so it plays on the next
        // layout pass with the new results.
        binding.favoritesGrid.scheduleLayoutAnimation()
        adapter.updateData(results)
        // The empty layout and the grid are toggled from the same isEmpty check, so exactly one of
        // them is visible.
        setVisible(binding.layoutEmpty, results.isEmpty())
        setVisible(binding.favoritesGrid, results.isNotEmpty())
    }

    override fun updatePro(hasPro: Boolean) {
        adapter.updatePro(hasPro)
    }

    override fun updateUnlockList(list: List<Unlock>) {
        adapter.updateUnlockList(list)
    }

    companion object {
        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16

        fun openScreen(context: Context) {
            context.startActivity(Intent(context, FavoritesActivity::class.java))
        }
    }
}
