/*
 * Hosts the tips screen: a horizontal month strip above a ViewPager2 of month pages with an
 * our-app page, and keeps the two in step. initViews builds both adapters from the persisted
 * selected and current months. Strip clicks flow through onMonthSelect or onOurAppSelect into the
 * pager, and page changes flow back through onPageSelected into the strip. Each real month
 * selection is written to preferences.selectedMonth, which the strip then highlights. updateMonths
 * moves both adapters to a new last open month, and the pager adapter's selected page is released
 * on destroy or low memory.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsMonthsBinding
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.HorizontalMarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.HorizontalStartEndItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.tips.main.IMainScreenView
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.tips.no_rush.NoRushBottomDialogFragment
import com.evernote.android.state.State

import javax.inject.Inject

import kotlin.jvm.functions.Function3

import timber.log.Timber

class MonthsTipsFragment :
    MvpFragment<FragmentTipsMonthsBinding, IMonthsTipsView, MonthsTipsPresenter>(),
    IMonthsTipsView,
    IMainScreenView,
    MonthsAdapter.IMonthListener {

    /**
     * Must be injected through initComponent before initViews reads it, because reading an unset
     * lateinit var throws.
     */
    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Kept across saved state, but initViews overwrites it with the value persisted in
     * preferences.
     */
    @State
    var selectedMonthNum: Int = 1

    private var monthsAdapter: MonthsAdapter? = null

    private var pagerAdapter: MonthsTipsPagerAdapter? = null

    override val mvpView: MonthsTipsFragment = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsMonthsBinding =
        FragmentTipsMonthsBinding::inflate

    override val presenterCode: Int = -1818736422

    override fun createPresenter(): MonthsTipsPresenter {
        return MonthsTipsPresenter()
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectMonthsTipsFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("tips_app_tips_open")
        (activity as MainActivity?)?.updateTitle(R.string.tips_bottom_menu_tips)

        selectedMonthNum = preferences.selectedMonth
        val currentMonthNum = preferences.currentMonthNum
        pagerAdapter = MonthsTipsPagerAdapter(currentMonthNum, this)
        // hasOurApp keeps its default, so the strip holds 37 items: 36 months and the our-app
        // entry.
        monthsAdapter = MonthsAdapter(
            resources,
            preferences.currentMonthNum,
            selectedMonthNum,
            this
        )

        binding.monthsRecycler.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalStartEndItemDecorator(16, resources))
            addItemDecoration(HorizontalMarginItemDecorator(8, resources))
            adapter = monthsAdapter
            // Posted so the scroll runs once the recycler is laid out. Strip position p is month p
            // + 1, so month 10 scrolls to position 10 (month 11), bringing the next chip into
            // view, while month 36 scrolls to position 35, its own chip.
            post {
                // Scroll one item past the selected month, except for the last month
                val scrollPosition = if (selectedMonthNum == MAX_MONTHS_COUNT) {
                    selectedMonthNum - 1
                } else {
                    selectedMonthNum
                }
                scrollToPosition(scrollPosition)
            }
        }

        binding.monthsPager.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            // The pager index is the month minus one, and false skips the animation on first show.
            setCurrentItem(preferences.selectedMonth - 1, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val newPosition = position + 1
                    // Keep a neighbouring month visible in the direction of the page change
                    val scrollToListPosition = if (selectedMonthNum < newPosition) newPosition else
                        position - 1
                    // The our-app page is not a month, so the stored selection keeps the last real
                    // month and the strip keeps that chip highlighted.
                    if (pagerAdapter?.isOurAppItem(position) == false) {
                        selectedMonthNum = newPosition
                        preferences.selectedMonth = selectedMonthNum
                    }
                    pagerAdapter?.selectFragment(position)
                    monthsAdapter?.updateSelectedMonth(preferences.selectedMonth)
                    // Moving backward onto page 0 gives -1, which is clamped to 0; the last page
                    // pins the strip to its final item.
                    val scrollPositionTo = if (scrollToListPosition < 0) 0
                    else if (position == (pagerAdapter?.itemCount ?: 0) - 1) {
                        (monthsAdapter?.itemCount ?: 0) - 1
                    } else {
                        scrollToListPosition
                    }
                    binding.monthsRecycler.smoothScrollToPosition(scrollPositionTo)
                }
            })
        }
    }

    override val navBarViewId: Int = R.id.nav_view_tips

    /**
     * Falls back to true when the current page is missing or is not an IMainSubScreenView.
     */
    override fun isScrollPositionOnTop() =
        (pagerAdapter?.pageArray?.get(binding.monthsPager.currentItem) as? IMainSubScreenView)?.isScrollPositionOnTop()
            ?: true

    override fun onDestroy() {
        // The same release also runs on low memory below, so the selected page is let go in both
        // cases.
        pagerAdapter?.unselectFragment()
        super.onDestroy()
    }

    override fun onLowMemory() {
        pagerAdapter?.unselectFragment()
        super.onLowMemory()
    }

    override fun onMonthNoRush(month: Int) {
        NoRushBottomDialogFragment.showNoRushDialog(this, month)
    }

    override fun onMonthSelect(month: Int) {
        Timber.d("#months omMonthSelect: $month")
        // Computed before selectedMonthNum changes: forward aims at position month (the next chip)
        // and backward at month - 2 (the previous chip); e.g. going from 10 to 4 gives 2, the chip
        // for month 3.
        val scrollToListPosition = if (selectedMonthNum < month) month else month - 2
        selectedMonthNum = month
        preferences.selectedMonth = selectedMonthNum
        binding.rootLayout.post {
            val newPosition = pagerAdapter?.getMonthItemPosition(month) ?: 0
            // Changing the page also fires onPageSelected, which stores the same month again and
            // scrolls the strip once more.
            if (binding.monthsPager.currentItem != newPosition) {
                binding.monthsPager.setCurrentItem(newPosition, true)
            }
            monthsAdapter?.updateSelectedMonth(month)
            val scrollPositionTo = if (scrollToListPosition < 0) 0
            else if (pagerAdapter?.itemCount == month) {
                (monthsAdapter?.itemCount ?: 1) - 1
            } else {
                scrollToListPosition
            }
            binding.monthsRecycler.smoothScrollToPosition(scrollPositionTo)
        }
    }

    /**
     * Only the pager and the strip move here; preferences stay untouched, and onPageSelected skips
     * storing the our-app page.
     */
    override fun onOurAppSelect() {
        Timber.d("#months onOurAppSelect")
        binding.monthsPager.post {
            binding.monthsPager.setCurrentItem(pagerAdapter?.getLastItemPosition() ?: 0, true)
            binding.monthsRecycler.smoothScrollToPosition((monthsAdapter?.itemCount ?: 1) - 1)
        }
    }

    override fun scrollToTop() {
        (pagerAdapter?.pageArray?.get(binding.monthsPager.currentItem) as? IMainSubScreenView)?.scrollToTop()
    }

    override fun updateMonths(lastOpenMonth: Int) {
        Timber.d("#months updateMonths: $lastOpenMonth")
        // The strip also resets its highlighted chip to lastOpenMonth.
        monthsAdapter?.updateLastOpenMonth(lastOpenMonth)
        pagerAdapter?.updateLastOpenMonth(lastOpenMonth)
        binding.monthsPager.post {
            // Posted so it runs after both adapters update. If the page changes, this animated
            // move fires onPageSelected, which stores lastOpenMonth as the selected month unless
            // that page is the our-app one.
            binding.monthsPager.setCurrentItem(lastOpenMonth - 1)
        }
    }

    companion object {

        /**
         * Matches the adapter's month count of 36 and is used only by the initial strip scroll.
         */
        private const val MAX_MONTHS_COUNT = 36

        fun newInstance() = MonthsTipsFragment()
    }
}
