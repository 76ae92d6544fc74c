/*
 * Shows vaccine periods in a list, first behind a frame-animated loader and then as the list once
 * the presenter pushes data into showPeriods. initViews builds the adapter from the pro flag and
 * the baby's parsed birth date, sets up the RecyclerView and turns the loader on. showPeriods
 * replaces the adapter data, hides the loader and, once, jumps to the period dated at the start of
 * the current month. Adapter clicks open the vaccine detail screen, or the paywall for locked
 * items, and the two @State flags keep the entrance animation and the jump from repeating after
 * state restore.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.tips.Period
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsVaccinationsBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.MarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.TopBottomItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.IMainScreenView
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity
import com.evernote.android.state.State
import java.util.Date
import javax.inject.Inject

class VaccinationsFragment :
    MvpFragment<FragmentTipsVaccinationsBinding, IVaccinationsView, VaccinationsPresenter>(),
    IVaccinationsView, IMainScreenView, VaccinationsAdapter.IVaccineClickListener {

    companion object {

        fun newInstance() = VaccinationsFragment()

        /**
         * Margins handed to the item decorators together with resources; DP_0 is also the scroll
         * offset used when jumping to the current month.
         */
        private const val DP_0 = 0
        private const val DP_10 = 10
        private const val DP_16 = 16
        private const val DP_64 = 64

        private const val ANIMATION_DURATION = 50
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    /**
     * Set on the first showPeriods so the layout animation runs only once, even across saved and
     * restored state.
     */
    @State
    var isListInit = false

    /**
     * Set once a period matching currentMonth is found, so later emissions leave the user's scroll
     * position alone.
     */
    @State
    var isMovedToCurrentPosition = false

    private lateinit var adapter: VaccinationsAdapter

    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Compared by equality with each Period.date, so the jump happens only if both are normalised
     * to the same month start.
     */
    private lateinit var currentMonth: Date

    private var animationLoader: AnimationDrawable? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsVaccinationsBinding =
        FragmentTipsVaccinationsBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectVaccinationsFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("tips_app_vaccines_open")

        (activity as MainActivity?)?.updateTitle(R.string.tips_bottom_menu_vaccination)

        currentMonth = AppDateUtils.startOfMonth(null)
        val isPro = preferences.hasProAccount()

        // The !! throws when no user or birth date is stored, so this screen requires a stored
        // tips user before it opens.
        val babyRawBirthAt = preferencesTips.user?.birthAt!!
        val babyBirthAt = AppDateUtils.parseDate(babyRawBirthAt)
        adapter = VaccinationsAdapter(this, isPro, babyBirthAt)

        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvVaccinesPeriods.apply {
            layoutManager = linearLayoutManager
            layoutAnimation = android.view.animation.AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.linear_layout_animation_from_bottom
            )
            addItemDecoration(MarginItemDecorator(DP_0, DP_16, DP_16, DP_0, resources, true))
            addItemDecoration(TopBottomItemDecorator(DP_10, DP_64, resources))
            itemAnimator = DefaultItemAnimator()
            adapter = this@VaccinationsFragment.adapter
        }

        // The adapter is still empty here, so the loader shows and the list stays hidden until
        // showPeriods calls showProgress(false).
        showProgress(true)
    }

    override fun updateProStatus(isPro: Boolean) {
        adapter.updateProStatus(isPro)
    }

    private fun showProgress(show: Boolean) {
        // The list is hidden whenever show is true, while the loader also needs an empty adapter;
        // the animation is started or stopped by that same condition.
        binding.ivProgressLoader.setVisible(show && adapter.itemCount == 0)
        binding.rvVaccinesPeriods.setVisible(!show)
        if (show && adapter.itemCount == 0) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun startAnimation() {
        if (animationLoader == null) {
            // Created lazily once and reused by later calls.
            animationLoader = AnimationUtils.createFrameAnimation(
                requireContext(),
                AnimationUtils.frameIdsSet6,
                ANIMATION_DURATION
            )
        }
        // Posted to the container's queue so the drawable is set and started after the current
        // pass rather than inline.
        binding.container.post {
            animationLoader?.let {
                binding.ivProgressLoader.setImageDrawable(it)
                it.start()
            }
        }
    }

    private fun stopAnimation() {
        animationLoader?.stop()
    }

    override fun isScrollPositionOnTop(): Boolean {
        // True only when item 0 is fully visible and the list is idle, so a fling passing the top
        // still returns false.
        return ((linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0)
            && binding.rvVaccinesPeriods.scrollState == RecyclerView.SCROLL_STATE_IDLE)
    }

    override fun onVaccineClick(id: Long) {
        VaccineDetailActivity.openScreen(binding.rvVaccinesPeriods.context, id)
    }

    override fun onVaccineLock() {
        RepeatPaywallActivity.openScreen(binding.rvVaccinesPeriods.context, "Vaccines")
    }

    override fun scrollToTop() {
        binding.rvVaccinesPeriods.smoothScrollToPosition(0)
    }

    override fun showPeriods(list: List<Period>) {
        if (!isListInit) {
            isListInit = true
            binding.rvVaccinesPeriods.scheduleLayoutAnimation()
        }

        // Data goes in before showProgress(false), which hides the loader and stops its animation.
        adapter.updatePeriods(list)
        showProgress(false)

        if (!isMovedToCurrentPosition) {
            // The loop does not stop at a match; if several periods share the month, each posts a
            // scroll and the last one posted wins.
            list.forEachIndexed { index, period ->
                if (period.date == currentMonth) {
                    isMovedToCurrentPosition = true
                    // Posted so the scroll runs after the adapter update has been laid out.
                    binding.rvVaccinesPeriods.post {
                        linearLayoutManager?.scrollToPositionWithOffset(index, DP_0)
                    }
                }
            }
        }
    }

    override fun showError(message: String) {

    }

    override fun createPresenter() = VaccinationsPresenter()

    override val presenterCode = 853678918

    override val mvpView get() = this

    override val navBarViewId: Int = R.id.nav_view_vaccination
}
