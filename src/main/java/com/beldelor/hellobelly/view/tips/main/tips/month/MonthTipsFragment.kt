/*
 * Shows one month's tips cards as a vertical list, built on the MVP base fragment with a
 * MonthTipsPresenter for its month. newInstance writes the month into the arguments, and initArgs
 * reads it back into monthNumber. initViews and createPresenter both depend on that value. The
 * view callbacks showProgress, showCards and updateProStatus feed the adapter, whose card clicks
 * open either the card screen or the paywall. A frame-animated loader is shown only while loading
 * with no rows to display.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsMonthCardsBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.recyclerview.MarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.TopBottomItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.beldelor.hellobelly.view.tips.main.IPageFragment
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject
import timber.log.Timber

class MonthTipsFragment : MvpFragment<FragmentTipsMonthCardsBinding, IMonthTipsView, MonthTipsPresenter>(),
        IMonthTipsView,
        IMainSubScreenView,
        IPageFragment,
        MonthTipsCardsAdapter.ICardClickListener {

    companion object {
        private const val ARG_MONTH_NUMBER = "arg::month_number"

        private const val ANIMATION_DURATION = 50

        private const val DP_10 = 10
        private const val DP_16 = 16
        private const val DP_64 = 64
        private const val DP_0 = 0

        /**
         * The month travels in the arguments bundle so it is available again when the system
         * recreates the fragment.
         */
        fun newInstance(monthNumber: Int): MonthTipsFragment {
            val fragment = MonthTipsFragment()
            val args = Bundle().apply {
                putInt(ARG_MONTH_NUMBER, monthNumber)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Defaults to 1 and is also kept in saved state; initArgs overwrites it from the arguments,
     * falling back to 1 when they are missing.
     */
    @State
    var monthNumber = 1

    private lateinit var adapter: MonthTipsCardsAdapter

    private var linearLayoutManager: LinearLayoutManager? = null

    private var animationLoader: AnimationDrawable? = null

    override val mvpView: MonthTipsFragment = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsMonthCardsBinding =
            FragmentTipsMonthCardsBinding::inflate

    /**
     * Skips all work without a context; the frame animation is built once and reused, and it is
     * attached and started in a posted task rather than immediately.
     */
    private fun startAnimation() {
        if (context == null) return
        if (animationLoader == null) {
            animationLoader = AnimationUtils.createFrameAnimation(binding.ivProgressLoader.context, AnimationUtils.frameIdsSet6, ANIMATION_DURATION)
        }
        binding.rootFrame.post {
            if (animationLoader != null) {
                binding.ivProgressLoader.setImageDrawable(animationLoader)
                animationLoader?.start()
            }
        }
    }

    private fun stopAnimation() {
        animationLoader?.stop()
    }

    /**
     * Derived from the month, so fragments for different months produce different codes; for
     * example, month 3 hashes the string tips::month_3.
     */
    override val presenterCode get() = "tips::month_$monthNumber".hashCode()

    override fun initArgs(args: Bundle?) {
        monthNumber = args?.getInt(ARG_MONTH_NUMBER, 1) ?: 1
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectMonthTipsFragment(this)
    }

    override fun initViews() {
        if (Timber.treeCount() > 0) Timber.d("#month_fragment: $monthNumber")

        adapter = MonthTipsCardsAdapter(monthNumber, this)
        // The footer row appears only on the page whose month matches the current month stored in
        // preferences.
        adapter.hasFooter = monthNumber == preferences.currentMonthNum
        // Must come before the adapter is attached below, because RecyclerView rejects stable-id
        // changes once the adapter has observers.
        adapter.setHasStableIds(true)

        linearLayoutManager = LinearLayoutManager(context)

        with(binding.rvCards) {
            layoutManager = linearLayoutManager
            layoutAnimation = android.view.animation.AnimationUtils.loadLayoutAnimation(binding.rvCards.context, R.anim.linear_layout_animation_from_bottom)
            val r = resources
            addItemDecoration(MarginItemDecorator(DP_16, DP_0, DP_16, DP_16, r, true))
            addItemDecoration(TopBottomItemDecorator(DP_10, DP_64, r))
            itemAnimator = DefaultItemAnimator()
            adapter = this@MonthTipsFragment.adapter
        }
    }

    /**
     * True only when the first row is fully visible and no scroll or fling is running; before
     * initViews the null layout manager makes it false.
     */
    override fun isScrollPositionOnTop() =
            linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                    && binding.rvCards.scrollState == RecyclerView.SCROLL_STATE_IDLE

    /**
     * A null id is tracked as 0; the card screen receives the clicked view along with the id.
     */
    override fun onCardClick(view: View, id: Long?) {
        (activity as MainActivity?)?.trackFirstCardOpen(id ?: 0)
        CardActivity.openScreen(requireActivity(), "Tips", view, id)
    }

    /**
     * Locked cards lead to the repeat paywall, tagged with the same source label that card opens
     * use.
     */
    override fun onCardLock() {
        RepeatPaywallActivity.openScreen(requireContext(), "Tips")
    }

    override fun onPageSelected() {}

    override fun onPageUnSelected() {}

    override fun scrollToTop() {
        binding.rvCards.smoothScrollToPosition(0)
    }

    /**
     * The presenter is created for this fragment's monthNumber, so the month must already be read
     * from the arguments.
     */
    override fun createPresenter(): MonthTipsPresenter {
        return MonthTipsPresenter(monthNumber)
    }

    override fun showCards(cards: RealmResults<TipsCard>) {
        if (Timber.treeCount() > 0) Timber.d("#month showCards, month: $monthNumber, size: ${cards.size}")
        // Scheduled before the data swap so the bottom-entry layout animation plays on the layout
        // that shows the new cards.
        binding.rvCards.scheduleLayoutAnimation()
        adapter.updateData(cards)
    }

    override fun showProgress(show: Boolean) {
        // The loader appears only when loading with no rows, while the list is hidden for every
        // loading state; on the current month's page the footer makes itemCount at least 1, so the
        // loader stays hidden there.
        binding.ivProgressLoader.setVisible(show && adapter.itemCount == 0)
        binding.rvCards.setVisible(!show)

        if (show && adapter.itemCount == 0) startAnimation()
        else stopAnimation()
    }

    override fun showError() {}

    override fun updateProStatus(isPro: Boolean) {
        // The adapter setter rebinds every row, refreshing lock icons for the new status.
        adapter.hasPro = isPro
    }
}
