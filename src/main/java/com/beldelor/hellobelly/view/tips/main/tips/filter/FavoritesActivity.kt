/*
 * Shows the user's favourite tip cards in a two-column grid, or an empty-state layout when there
 * are none. The presenter pushes cards through showCards and pro-status changes through updatePro,
 * and both go to the adapter. Taps come back through ICardListener: locked cards open the repeat
 * paywall, and available cards open the card detail with the tapped image as a shared element. The
 * adapter is lateinit and assigned in initViews, so showCards and updatePro need initViews to have
 * run first.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsFavoritesBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import io.realm.RealmResults
import javax.inject.Inject

class FavoritesActivity : MvpActivity<ActivityTipsFavoritesBinding, IFavoritesView, FavoritesPresenter>(), IFavoritesView, ICardListener {

    companion object {

        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun openScreen(context: Context) = context.startActivity(Intent(context, FavoritesActivity::class.java))
    }


    override val view = this

    override val presenterCode = -1686618604

    override val bindingInflater: (LayoutInflater) -> ActivityTipsFavoritesBinding = ActivityTipsFavoritesBinding::inflate

    override fun createPresenter() = FavoritesPresenter()

    override fun initComponent(component: ActivityComponent) = component.injectTipsFavoritesActivity(this)


    private lateinit var adapter: CardsAdapter

    @Inject
    lateinit var preferences: GeneralAppPreferences


    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tips_app_favorites_open")

        setSupportActionBar(binding.toolbarFavorites)
        supportActionBar?.apply {
            title = getString(R.string.tips_favorites)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarFavorites.apply {
            // The close icon is set after setDisplayHomeAsUpEnabled so it replaces the default up
            // arrow. Tapping it finishes the screen with the reverse shared-element transition.
            navigationIcon = ContextCompat.getDrawable(this@FavoritesActivity, R.drawable.default_ic_close_primary)
            setNavigationOnClickListener { supportFinishAfterTransition() }
        }

        binding.tvEmptyFavorites.text = getString(R.string.tips_empty_favorites, "\ud83d\udc97")

        // 16 dp is converted to pixels for the spacing between grid cells.
        val spanSpacing = ViewUtils.dpToPxInt(resources, DP_16)

        // The initial pro state is read once from preferences, and later changes arrive through
        // updatePro.
        adapter = CardsAdapter(this, preferences.hasProAccount(), isFavorite = true)
        binding.rvFavoritesCards.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = GridLayoutManager(this@FavoritesActivity, COLUMNS_COUNT)
            // This animation plays each time showCards calls scheduleLayoutAnimation.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.rvFavoritesCards.context, R.anim.grid_layout_animation_from_bottom)
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, spanSpacing, true))
            // Inside apply, a bare adapter would mean RecyclerView's own property, so the
            // activity's field is named explicitly.
            adapter = this@FavoritesActivity.adapter
        }
    }

    override fun onCardBlocked() = RepeatPaywallActivity.openScreen(this, "Favorites")

    override fun onCardClicked(cardId: Long, sharedImage: View) = CardActivity.openScreen(this, "Favorites", sharedImage, cardId)

    /**
     * Toggles the empty layout against the list and replays the entry animation before swapping in
     * the new results.
     */
    override fun showCards(results: RealmResults<TipsCard>) {
        binding.layoutEmptyFavorites.setVisible(results.isEmpty())
        binding.rvFavoritesCards.setVisible(!results.isEmpty())
        binding.rvFavoritesCards.scheduleLayoutAnimation()
        adapter.updateData(results)
    }

    override fun updatePro(hasPro: Boolean) = adapter.updatePro(hasPro)


}
