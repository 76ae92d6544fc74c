/*
 * Shows a two-column grid of tip cards that the user filters by toggling tags, with TagsPresenter
 * supplying the data. Tag toggles from checkable views and from adapter callbacks become (tagId,
 * isChecked) pairs pushed into presenter.clickTagAction, and the presenter answers through
 * showTags, showCards, updatePro and updateUnlockList, which all feed the one TagsCardsAdapter. An
 * optional preselected tag id comes in through the intent, is held in selectedTagId, and is
 * applied once, when tags next arrive. The adapter is lateinit and is only assigned in initViews,
 * so any view callback that runs before initViews would throw.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyCardTagsBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.evernote.android.state.State

import io.github.inflationx.calligraphy3.TypefaceUtils

import javax.inject.Inject

import timber.log.Timber

class TagsActivity : MvpActivity<ActivityBellyCardTagsBinding, ITagsView, TagsPresenter>(),
    ITagsView, ICardListener, ITagListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16
        private const val EXTRA_SELECTED_TAG_ID = "extra::selected_tag_id"

        /**
         * Passing null adds no extra, so initArgs leaves selectedTagId null. A call with only the
         * activity resolves to the one-argument overload below, because Kotlin prefers the
         * candidate that needs no default arguments; both build the same intent.
         */
        fun openScreen(activity: Activity, selectedTagId: Long? = null) {
            val intent = Intent(activity, TagsActivity::class.java)
            if (selectedTagId != null) intent.putExtra(EXTRA_SELECTED_TAG_ID, selectedTagId)
            activity.startActivity(intent)
        }

        fun openScreen(activity: Activity) {
            val intent = Intent(activity, TagsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * Saved and restored across recreation by the state library, so a preselection that has not
     * been applied yet is not lost.
     */
    @State
    var selectedTagId: Long? = null

    private lateinit var typefaceBold: Typeface

    private lateinit var tagsCardsAdapter: TagsCardsAdapter

    override val bindingInflater: (LayoutInflater) -> ActivityBellyCardTagsBinding =
        ActivityBellyCardTagsBinding::inflate

    override val view: TagsActivity = this

    override fun createPresenter(): TagsPresenter = TagsPresenter()

    override val presenterCode: Int get() = 664170159

    override fun initArgs(extras: Bundle?) {
        extras?.let {
            // -1 is the "absent" marker: an extra of 42 gives selectedTagId 42, while a missing
            // extra (or a passed id of -1) gives null.
            val id = it.getLong(EXTRA_SELECTED_TAG_ID, -1)
            selectedTagId = if (id != -1L) id else null
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectBellyTagsActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tag_list_open")
        // Logged only when the screen opens with a preselected tag.
        selectedTagId?.let { Analytics.trackEventWithParam("tag_open", "id", it) }

        typefaceBold = TypefaceUtils.load(assets, getString(R.string.font_medium))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ContextCompat.getDrawable(this, R.drawable.belly_ic_x)?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.belly_gray0))
            binding.toolbar.navigationIcon = it
        }
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.toolbar.setTitle(R.string.belly_topics)

        supportActionBar?.setTitle(R.string.belly_topics)
        setTitle(R.string.belly_topics)

        val gridDecoration = ViewUtils.dpToPxInt(resources, DP_16)
        val gridLayoutManager = GridLayoutManager(this, COLUMNS_COUNT).apply {
            // The item at position 0 spans both columns, and every other item takes one column, so
            // positions 1 and 2 share the second row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
        }

        // The activity is passed as both listener arguments. The pro flag read here is only the
        // starting value; updatePro replaces it later.
        tagsCardsAdapter =
            TagsCardsAdapter(this, this, preferences.hasProAccount())

        binding.tagsCards.apply {
            layoutManager = gridLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.tagsCards.context,
                R.anim.linear_layout_animation_from_bottom
            )
            setLayoutAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Stops the layout animation on the full-width first item, so only the other
                    // items play it.
                    gridLayoutManager.findViewByPosition(0)?.clearAnimation()
                }

                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            itemAnimator = DefaultItemAnimator()
            // 16dp is converted to pixels before the decoration uses it for the gaps between the
            // two columns.
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, gridDecoration, true, true))
            adapter = tagsCardsAdapter
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Timber.d("#tags onCheckedChanged view: ${buttonView?.id}")
        buttonView?.let {
            // The view's id is read as the tag id, so this relies on each checkable tag view
            // having its tag's id as its view id.
            val tagId = it.id.toLong()
            presenter.clickTagAction.onNext(tagId to isChecked)
        }
    }

    override fun onCardClicked(cardId: Long, sharedImage: View) {
        CardActivity.openScreen(
            this,
            "Tags",
            sharedImage,
            cardId
        )
    }

    override fun onCardBlocked(cardId: Long) {
        UnlockContentActivity.openScreen(this, "Search tips", 0, cardId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.belly_menu_tags, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_clear_tags) {
            Analytics.trackEvent("tag_selected_list_clear")
            // Posting defers the clear until the RecyclerView's current layout or scroll pass is
            // done.
            binding.tagsCards.post {
                tagsCardsAdapter.cleanSelectedTags()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only replaces selectedTagId when the extra is present. The new value takes effect on the
     * next showTags call; this method does not request a reload itself.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.hasExtra(EXTRA_SELECTED_TAG_ID)) {
                val id = it.getLongExtra(EXTRA_SELECTED_TAG_ID, -1L)
                selectedTagId = if (id != -1L) id else null
            }
        }
    }

    /* ITagsView **************************************************************** */

    override fun showCards(cards: List<BellyCard>?) {
        // The empty-state layout shows for both a null and an empty list.
        binding.layoutEmpty.setVisible(cards.isNullOrEmpty())
        // Scheduled before the adapter update, so the layout animation plays on the newly bound
        // items.
        binding.tagsCards.scheduleLayoutAnimation()
        tagsCardsAdapter.updateCards(cards)
    }

    override fun updatePro(isPro: Boolean) {
        tagsCardsAdapter.updatePro(isPro)
    }

    override fun updateUnlockList(list: List<Unlock>) {
        tagsCardsAdapter.updateUnlockList(list)
    }

    override fun showTags(results: List<BellyTag>) {
        tagsCardsAdapter.updateTags(results)
        // Applied once: the adapter marks the tag, the presenter gets it as checked, and the id is
        // cleared so later showTags calls do not select it again.
        selectedTagId?.let {
            tagsCardsAdapter.selectedTag(it)
            presenter.clickTagAction.onNext(it to true)
            selectedTagId = null
        }
    }

    override fun onTagClicked(tagId: Long, isChecked: Boolean) {
        Timber.d("#tags onTagClicked tagId: $tagId, isChecked: $isChecked")
        // Only checking a tag is logged; unchecking still reaches the presenter.
        if (isChecked) Analytics.trackEventWithParam("tag_selected", "id", tagId)
        presenter.clickTagAction.onNext(tagId to isChecked)
    }

    override fun onTagsClean() {
        // Deferred like the menu clear, so the presenter is not reset in the middle of a
        // RecyclerView pass.
        binding.tagsCards.post {
            presenter.cleanSelectedTags()
        }
    }
}
