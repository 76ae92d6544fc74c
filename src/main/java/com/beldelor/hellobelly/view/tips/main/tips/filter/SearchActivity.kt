/*
 * Shows a two-column grid of tips cards that match a typed query and sends card taps to a detail
 * screen, or to a paywall when a card is blocked. Each query change in the toolbar SearchView is
 * pushed into the presenter's searchAction, and the presenter replies through showCards and
 * updatePro. showCards chooses between the grid and two empty states using both the result and the
 * current query length, so it depends on searchView holding the same text the presenter just
 * searched.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsCardSearchBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import io.realm.RealmResults
import javax.inject.Inject

class SearchActivity : MvpActivity<ActivityTipsCardSearchBinding, ISearchView, SearchPresenter>(), ISearchView,
    ICardListener {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    private lateinit var adapter: CardsAdapter

    private var searchView: SearchView? = null

    override val view: SearchActivity = this

    override val bindingInflater: (LayoutInflater) -> ActivityTipsCardSearchBinding = ActivityTipsCardSearchBinding::inflate

    override val presenterCode: Int
        get() = 1481873440

    override fun initComponent(component: ActivityComponent) {
        component.injectSearchActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tips_app_search_open")

        setSupportActionBar(binding.toolbarSearch)
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarSearch.apply {
            navigationIcon = ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_back)
            // Finishing after the transition lets a shared element animation, if one is running,
            // play back on exit.
            setNavigationOnClickListener {
                supportFinishAfterTransition()
            }
        }

        binding.tvEmptySearch.text = getString(R.string.tips_empty_search, "\uD83E\uDD13")

        // column decoration configuration
        val spacing = ViewUtils.dpToPxInt(resources, DP_16)

        // The adapter starts with the pro status read once here; later changes arrive through
        // updatePro.
        adapter = CardsAdapter(this, preferences.hasProAccount())

        binding.rvSearchCards.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = GridLayoutManager(this@SearchActivity, COLUMNS_COUNT)
            // The decoration uses the same column count as the layout manager and 16 dp converted
            // to pixels, so the gaps fit the grid on any screen density.
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, spacing, true))
            adapter = this@SearchActivity.adapter
        }
    }

    override fun onCardBlocked() {
        RepeatPaywallActivity.openScreen(this, "Search")
    }

    override fun onCardClicked(cardId: Long, sharedImage: View) {
        CardActivity.openScreen(this, "Search", sharedImage, cardId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.tips_search, menu)

        // setup SearchView
        menu?.findItem(R.id.search)?.actionView?.let {
            if (it is SearchView) {
                searchView = it
                searchView?.queryHint = getString(R.string.tips_search_title)
                // Not iconified means the search field opens expanded rather than as a collapsed
                // icon.
                searchView?.isIconified = false
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Submit and every text change both forward the raw query. The presenter
                        // drops values that are not present, trims the rest and enforces the
                        // minimum length.
                        presenter.searchAction.onNext(CustomOptional.of(query))
                        // The event counts as handled only for a non-null, non-empty query.
                        return query != null && query.isNotEmpty()
                    }

                    override fun onQueryTextChange(query: String?): Boolean {
                        presenter.searchAction.onNext(CustomOptional.of(query))
                        return query != null && query.isNotEmpty()
                    }
                })
            }
        }

        return true
    }

    override fun showCards(cards: RealmResults<TipsCard>?) {
        adapter.updateData(cards)

        // With no cards, the trimmed query length picks the empty state. For example, "ab" is
        // shorter than MIN_SYMBOLS of 3, so the start layout shows. "milk" with no matches shows
        // the empty search layout instead. A missing searchView counts as length 0.
        binding.layoutEmptyStart.setVisible(cards.isNullOrEmpty() && (searchView?.query?.trim()?.length ?: 0) < SearchPresenter.MIN_SYMBOLS)
        binding.layoutEmptySearch.setVisible(cards.isNullOrEmpty() && (searchView?.query?.trim()?.length ?: 0) >= SearchPresenter.MIN_SYMBOLS)
        // The grid shows only when there is at least one card, so exactly one of the three views
        // is visible for any result.
        binding.rvSearchCards.setVisible(!cards.isNullOrEmpty())
    }

    override fun updatePro(hasPro: Boolean) {
        adapter.updatePro(hasPro = hasPro)
    }

    override fun createPresenter(): SearchPresenter = SearchPresenter()

    companion object {

        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16

        // No extras are passed; the query comes only from the SearchView.
        fun openScreen(activity: Activity) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

}
