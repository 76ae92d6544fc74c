/*
 * Shows a two-column grid of cards that match what the user types into a toolbar search field,
 * driven by the presenter of this screen. Each query change or submit is wrapped in a
 * CustomOptional and pushed into the presenter's searchAction subject. The presenter calls
 * showCards with each result set, and updatePro and updateUnlockList whenever the pro status or
 * unlock list changes. All three hand their data to the single CardsAdapter created in initViews.
 * Tapping a card opens either the card detail screen or the unlock screen, depending on which
 * listener callback the adapter fires.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyCardsSearchBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import io.realm.RealmResults
import timber.log.Timber
import javax.inject.Inject

class SearchActivity: MvpActivity<ActivityBellyCardsSearchBinding, ISearchView, SearchPresenter>(), ISearchView, ICardListener {
    
    companion object {
        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16
    }
    @Inject
    lateinit var preferences: GeneralAppPreferences
    /**
     * Created in initViews; showCards, updatePro and updateUnlockList all use it, so none of them
     * may run before initViews.
     */
    private lateinit var adapter: CardsAdapter

    override val view: SearchActivity = this
    
    override val bindingInflater: (LayoutInflater) -> ActivityBellyCardsSearchBinding = ActivityBellyCardsSearchBinding::inflate

    override val presenterCode: Int get() = -1707715906

    override fun createPresenter() = SearchPresenter()

    override fun initComponent(component: ActivityComponent) {
        component.injectBellySearchActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("search_open")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }
        ContextCompat.getDrawable(this, R.drawable.bb_arrow_right)?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.belly_gray0))
            binding.toolbar.navigationIcon = it
        }
        // supportFinishAfterTransition lets a shared-element return transition play, if there is
        // one, instead of closing at once.
        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        val offset = ViewUtils.dpToPxInt(resources, DP_16)

        // The adapter starts with the pro status stored right now; later changes reach it through
        // updatePro.
        adapter = CardsAdapter(this, preferences.hasProAccount())

        binding.searchCards.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = GridLayoutManager(this@SearchActivity, COLUMNS_COUNT)
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, offset, true))
            adapter = this@SearchActivity.adapter
        }
    }

    override fun onCardBlocked(id: Long) {
        UnlockContentActivity.openScreen(this, "Search tips", 0, id)
    }

    override fun onCardClicked(id: Long, sharedImage: View) {
        CardActivity.openScreen(this, "Search tips", sharedImage, id)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.belly_search, menu)

        val searchItem = menu?.findItem(R.id.search)
        if (searchItem?.actionView is SearchView) {
            val searchView = searchItem.actionView as SearchView
            searchView.queryHint = getString(R.string.belly_search_title)
            // Not iconified means the search field opens already expanded, so the user can type
            // without tapping the icon first.
            searchView.isIconified = false
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(query: String?): Boolean {
                    // Every keystroke is sent, including short or blank text, because the
                    // presenter clears the results for queries under its minimum length.
                    presenter.searchAction.onNext(CustomOptional.of(query))
                    // Reports the event as handled only when the text is non-empty.
                    return query?.let { it.isNotEmpty() } ?: false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        // Counts words by splitting on single spaces, so "gas after meals" gives 3
                        // and "a  b" with two spaces gives 3, counting the empty piece between
                        // them.
                        Analytics.trackEventWithParam("search_words_count", "count", it.split(" ").size)
                        // Submitting sends the query again; the presenter's switchMap restarts the
                        // search for it.
                        presenter.searchAction.onNext(CustomOptional.of(query))
                    }
                    return query?.let { it.isNotEmpty() } ?: false
                }
            })
        }
        return true
    }

    override fun showCards(results: RealmResults<BellyCard>?) {
        if (Timber.treeCount() > 0) Timber.d("#search show cards, size:${results?.size}")

        // A null or empty result hides the grid and shows the empty layout; the adapter still
        // receives the value, so stale cards are replaced.
        binding.searchCards.setVisible(results?.isNotEmpty() ?: false)
        binding.layoutEmpty.setVisible(results == null || results.isEmpty())
        adapter.updateData(results)
    }

    override fun updatePro(isPro: Boolean) {
        adapter.updatePro(isPro)
    }

    override fun updateUnlockList(list: List<Unlock>) {
        adapter.updateUnlockList(list)
    }
}
