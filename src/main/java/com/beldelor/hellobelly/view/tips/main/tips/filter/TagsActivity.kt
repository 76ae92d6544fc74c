/*
 * Shows a two-column grid of tip tags and cards. The adapter renders them and reports card taps,
 * blocked cards, tag clicks and tag clearing back to this activity. The ITagsView callbacks
 * (showTags, showCards, updatePro) pass data on to the adapter. A tag id can come from the opening
 * intent's extra (read in onNewIntent) or from saved state. It waits in selectedTagId until
 * showTags runs, is then applied once to both adapter and presenter, and is cleared.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsCardTagsBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import com.evernote.android.state.State
import io.github.inflationx.calligraphy3.TypefaceUtils
import javax.inject.Inject
import timber.log.Timber

class TagsActivity : MvpActivity<ActivityTipsCardTagsBinding, ITagsView, TagsPresenter>(),
    ITagsView, ICardListener, ITagListener {

    companion object {
        private const val COLUMNS_COUNT = 2
        private const val EXTRA_SELECTED_TAG_ID = "extra::selected_tag_id"
        private const val DP_16 = 16

        /**
         * The extra is written only for a non-null id, so an intent opened without a tag carries
         * no such key at all.
         */
        fun openScreen(activity: Activity, selectedTagId: Long? = null) {
            val intent = Intent(activity, TagsActivity::class.java)
            if (selectedTagId != null) {
                intent.putExtra(EXTRA_SELECTED_TAG_ID, selectedTagId)
            }
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @State
    var isListInit = false

    @State
    var selectedTagId: Long? = null

    private lateinit var typefaceBold: Typeface

    private lateinit var tagsCardAdapter: TagsCardsAdapter

    override val view = this

    override val bindingInflater: (LayoutInflater) -> ActivityTipsCardTagsBinding =
        ActivityTipsCardTagsBinding::inflate

    override fun initArgs(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // getLong returns the -1 default when the key is missing, and takeIf turns that -1
            // into null, so a bundle without the key leaves no pending tag.
            selectedTagId =
                getLong(EXTRA_SELECTED_TAG_ID, -1).takeIf { it != -1L }
        }
    }

    override fun initComponent(activityComponent: ActivityComponent) {
        activityComponent.injectTagsActivity(this)
    }

    override fun createPresenter() = TagsPresenter()

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tips_app_tag_list_open")
        // The tag-open event is sent only when a tag id is already pending at view setup.
        selectedTagId?.run {
            Analytics.trackEventWithParam("tips_app_tag_open", "id", this)
        }

        typefaceBold =
            TypefaceUtils.load(assets, getString(R.string.font_medium))

        setSupportActionBar(binding.toolbarTags)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        with(binding.toolbarTags) {
            setNavigationIcon(
                ContextCompat.getDrawable(
                    this@TagsActivity,
                    R.drawable.ic_arrow_left
                )
            )
            // Finishing through supportFinishAfterTransition lets a running activity transition
            // play its return before the screen closes.
            setNavigationOnClickListener { supportFinishAfterTransition() }
        }
        setTitle(R.string.tips_topics)

        // The spacing passed to GridSpacingItemDecoration below, converted from 16 dp to whole
        // pixels.
        val margin = ViewUtils.dpToPxInt(resources, DP_16)

        val gridLayoutManager =
            GridLayoutManager(this, COLUMNS_COUNT)

        // The first item takes the whole row, the rest share it
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    // The literal 2 equals COLUMNS_COUNT, which is what lets position 0 fill the
                    // row while every other position takes one of the two columns.
                    0 -> 2
                    else -> 1
                }
            }
        }

        // This activity is passed as both the card listener and the tag listener. The pro flag
        // given here is only the starting value; updatePro replaces it later.
        tagsCardAdapter =
            TagsCardsAdapter(this, this, preferences.hasProAccount())
        with(binding.rvTagsCards) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = gridLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.rvTagsCards.context, R.anim.grid_layout_animation_from_bottom
            )
            layoutAnimationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // As the from-bottom layout animation starts, the full-width item at position
                    // 0 has its animation cleared, so it is not animated along with the grid
                    // items.
                    gridLayoutManager.findViewByPosition(0)?.clearAnimation()
                }

                override fun onAnimationEnd(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            }
            addItemDecoration(
                GridSpacingItemDecoration(
                    COLUMNS_COUNT, margin, true, true
                )
            )
            adapter = tagsCardAdapter
        }
    }

    override val presenterCode = 497656977

    override fun onCardBlocked() {
        RepeatPaywallActivity.openScreen(this, "Tags")
    }

    override fun onCardClicked(cardId: Long, sharedImage: View) {
        CardActivity.openScreen(this, "Tags", sharedImage, cardId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tips_menu_tags, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear_tags) {
            Analytics.trackEvent("tips_app_tag_selected_list_clear")
            // Posting defers the clear to the list's message queue, so it runs after this menu
            // callback returns rather than during it.
            binding.rvTagsCards.post {
                tagsCardAdapter.cleanSelectedTags()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTagClicked(tagId: Long, isSelectedTag: Boolean) {
        // The treeCount check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("#tags onTagClicked tagId: $tagId, isChecked: $isSelectedTag")
        if (isSelectedTag) {
            Analytics.trackEventWithParam("tips_app_tag_selected", "id", tagId)
        }
        // Both selections and deselections reach the presenter as (tagId, isSelected) pairs; only
        // selections are tracked in analytics.
        presenter.clickTagAction.onNext(Pair(tagId, isSelectedTag))
    }

    override fun onTagsClean() {
        // Deferred the same way as the menu clear, but this clears the presenter's selection
        // instead of the adapter's.
        binding.rvTagsCards.post {
            presenter.cleanSelectedTags()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.run {
            // A new intent without the extra leaves any pending id untouched. A -1 value becomes
            // null. The id is only stored here and takes effect at the next showTags.
            if (hasExtra(EXTRA_SELECTED_TAG_ID)) {
                selectedTagId = getLongExtra(EXTRA_SELECTED_TAG_ID, -1)
                    .takeIf { it != -1L }
            }
        }
    }

    override fun showCards(cards: List<TipsCard>?) {
        // A null list and an empty list both show the empty-state layout.
        binding.layoutEmptyStart.setVisible(cards.isNullOrEmpty())

        // The layout animation is scheduled before the data changes, so the new items run it on
        // the next layout.
        binding.rvTagsCards.scheduleLayoutAnimation()
        tagsCardAdapter.updateCards(cards)
    }

    override fun showTags(tags: List<TipsTag>) {
        binding.rvTagsCards.scheduleLayoutAnimation()
        tagsCardAdapter.updateTags(tags)

        // The pending tag is marked in the adapter and sent to the presenter as a selection. It is
        // then cleared, so later showTags calls do not select it again.
        if (selectedTagId != null) {
            tagsCardAdapter.selectedTag(selectedTagId!!)
            presenter.clickTagAction.onNext(Pair(selectedTagId!!, true))
            selectedTagId = null
        }
    }

    override fun updatePro(isFreeVersion: Boolean) {
        tagsCardAdapter.updatePro(isFreeVersion)
    }
}
