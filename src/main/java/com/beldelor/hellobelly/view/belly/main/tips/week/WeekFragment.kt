/*
 * Shows the tip cards for one week number in a vertical list, with a frame-animated loader while
 * no cards are present. The week comes from the fragment arguments and feeds the adapter, the
 * presenter and the presenter key. The presenter pushes data back through showCards, showProgress
 * and the update methods, which mostly forward to the adapter. Card taps come back through the
 * adapter listener: locked cards open the unlock screen, and the rest open the card detail with a
 * shared image transition. The week, and whether the list's entry animation has already run, are
 * kept across recreation as saved state.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyTipsWeekBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.recyclerview.OffsetItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.tips.ITipFragment
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject
import timber.log.Timber

class WeekFragment :
    MvpFragment<FragmentBellyTipsWeekBinding, IWeekView, WeekPresenter>(),
    IWeekView,
    IMainSubScreenView,
    WeekCardsAdapter.IWeekCardListener,
    ITipFragment {

    companion object {
        /**
         * Key under which newInstance stores the week and initArgs reads it back.
         */
        private const val ARG_WEEK = "arg::week"

        /**
         * Per-frame duration handed to createFrameAnimation for the loader.
         */
        private const val ANIMATION_DURATION = 50

        /**
         * The week travels in the arguments bundle, so it is still available when the system
         * recreates the fragment.
         */
        fun newInstance(week: Int) = WeekFragment().apply {
            arguments =
                Bundle().apply {
                    putInt(
                        ARG_WEEK,
                        week
                    )
                }
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Saved and restored by the state saver, together with isListInit.
     */
    @State
    var week = 0

    /**
     * Set by the first showCards, so the bottom-up layout animation plays only once, even after
     * recreation.
     */
    @State
    var isListInit = false

    private lateinit var adapter: WeekCardsAdapter

    /**
     * Null until initViews runs: onPageSelected then falls back to position 0, and
     * isScrollPositionOnTop returns false without touching the binding.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Created lazily by the first startAnimation and reused after that.
     */
    private var animationLoader: AnimationDrawable? = null

    override val mvpView = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyTipsWeekBinding
        get() = FragmentBellyTipsWeekBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectWeekFragment(this)
    }

    override fun initArgs(arguments: Bundle?) {
        arguments?.let {
            // A bundle without the key gives week 1; with no bundle at all, week keeps its current
            // value, which is 0 or the restored one.
            week = it.getInt(ARG_WEEK, 1)
        } ?: run {
            if (Timber.treeCount() > 0) {
                Timber.e("#week No week argument")
            }
        }
    }

    override fun initViews() {
        // Dimension resources converted to pixel offsets for the two item decorators added below.
        val virtualOffset = resources.getDimensionPixelOffset(R.dimen.c0dp)
        val smallOffset = resources.getDimensionPixelOffset(R.dimen.c8dp)
        val mediumOffset = resources.getDimensionPixelOffset(R.dimen.c16dp)
        val largeOffset = resources.getDimensionPixelOffset(R.dimen.c116dp)

        if (Timber.treeCount() > 0) {
            Timber.d("#week init week: $week")
        }
        // Pro status and the last week number are read once here; later changes reach the adapter
        // through updateProStatus and updateCurrentWeek.
        adapter =
            WeekCardsAdapter(
                preferences.hasProAccount(),
                preferencesBelly.getLastWeekNumber(),
                week,
                this
            )

        linearLayoutManager =
            LinearLayoutManager(binding
                                    .rrvCards
                                    .context)

        binding
            .rrvCards
            .apply {
                layoutManager = linearLayoutManager
                // The animation is only loaded here; it runs when showCards calls
                // scheduleLayoutAnimation.
                layoutAnimation =
                    android.view.animation.AnimationUtils.loadLayoutAnimation(
                        binding.rrvCards.context,
                        R.anim.linear_layout_animation_from_bottom
                    )
                addItemDecoration(
                    OffsetItemDecorator(
                        smallOffset,
                        smallOffset,
                        mediumOffset,
                        mediumOffset
                    )
                )
                addItemDecoration(
                    StartEndOffsetItemDecorator(
                        virtualOffset,
                        largeOffset
                    )
                )
                itemAnimator = DefaultItemAnimator()
                adapter = this@WeekFragment.adapter
            }
    }

    /**
     * True only when item 0 is fully visible and the list is not scrolling, so a fling still in
     * progress at the top gives false.
     */
    override fun isScrollPositionOnTop() =
        linearLayoutManager
            ?.findFirstCompletelyVisibleItemPosition() == 0 && binding
            .rrvCards
            .scrollState == RecyclerView.SCROLL_STATE_IDLE

    override fun onCardBlocked(cardId: Long) {

        binding
            .rrvCards
            .context
            .run {
                // Locked cards go to the unlock screen with the card id instead of to the detail
                // screen.
                UnlockContentActivity.openScreen(
                    this,
                    "Tips",
                    0,
                    cardId
                )
            }
    }

    override fun onCardClicked(cardId: Long, cardImage: View) {

        activity
            ?.apply {
                // Tracking happens only when the host is MainActivity; any other host skips it and
                // still opens the card.
                this.takeIf { it is MainActivity }
                    ?.let {
                        (it as MainActivity)
                            .trackFirstCardOpen(cardId)
                    }
            }

        val intent =
            Intent(requireActivity(), CardActivity::class.java).apply {
                putExtra("extra::card_id", cardId)
            }
        // The tapped image is paired with the "card_image" transition name, so CardActivity can
        // treat it as a shared element if it uses the same name.
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                Pair.create(
                    cardImage,
                    "card_image"
                )
            )
        ContextCompat.startActivity(requireContext(), intent, options.toBundle())
    }

    override fun onPageSelected() {

        if (Timber.treeCount() > 0) {
            Timber.d("#week onPageSelected, week: $week")
        }
        // The position is read only for logging, and it falls back to 0 when the layout manager is
        // null.
        val listPosition = linearLayoutManager
                               ?.findFirstCompletelyVisibleItemPosition() ?: 0
        if (Timber.treeCount() > 0) {
            Timber.d("#week onPageSelected, week: $week, listPosition: $listPosition")
        }
    }

    override fun onPageUnSelected() {
    }

    override fun onStop() {
        // Stops the loader so its frame animation does not keep running while the fragment is
        // stopped.
        stopAnimation()
        super.onStop()
    }

    override fun disableNestedScroll() {
        binding.rrvCards.also {
            ViewCompat.setNestedScrollingEnabled(it, false)
        }
    }

    override fun scrollToTop() {
        binding.rrvCards.smoothScrollToPosition(0)
    }

    override fun showCards(cards: RealmResults<BellyCard>) {

        if (Timber.treeCount() > 0) {
            Timber.d("#cards showCards, results: ${cards.size}")
        }
        // An empty result keeps the loader view visible and hides the list; any card reverses
        // this. The loader's animation is not started here.
        binding.ivProgressLoader.setVisible(cards.isEmpty())
        binding
            .apply {
                rrvCards.setVisible(cards.isNotEmpty())
                if (!isListInit) {
                    isListInit = true
                    rrvCards.scheduleLayoutAnimation()
                }
            }
        // The flag is true only when this fragment's week equals the stored last week number.
        adapter.updateCards(cards, week == preferencesBelly.getLastWeekNumber())
    }

    override fun showProgress(show: Boolean) {

        // The loader shows only while loading with no cards yet, so a reload over existing cards
        // keeps it hidden. The list itself is hidden during any load.
        binding.ivProgressLoader.setVisible(show && adapter.itemCount == 0)
        binding.rrvCards.setVisible(!show)
        if (show && adapter.itemCount == 0) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun startAnimation() {
        if (animationLoader == null) {
            animationLoader =
                AnimationUtils.createFrameAnimation(
                    requireContext(),
                    AnimationUtils.frameIdsSet6,
                    ANIMATION_DURATION
                )
        }

        // The drawable is set and started from a runnable posted to the view, not immediately.
        binding
            .contentLayout
            .post {
                animationLoader?.let {
                    binding.ivProgressLoader.setImageDrawable(animationLoader)
                    animationLoader?.start()
                }
            }
    }

    private fun stopAnimation() {
        // Does nothing when the loader has never been created.
        animationLoader?.stop()
    }

    override fun updateCurrentWeek(week: Int) {
        adapter.updateCurrentWeek(week)
    }

    override fun updateProStatus(isPro: Boolean) {
        adapter.updateProStatus(isPro)
    }

    override fun updateUnlockList(unlocks: List<Unlock>) {
        adapter.updateUnlockList(unlocks)
    }

    override fun createPresenter() = WeekPresenter(
        week
    )

    /**
     * Each week gets its own presenter key; for example, week 3 gives the hash of "belly::week_3".
     */
    override val presenterCode: Int get() = "belly::week_$week".hashCode()
}
