/*
 * Hosts the sounds section as a ViewPager2 of four category pages linked to a TabLayout. The
 * starting page comes from a category passed in the arguments, or else from the month stored in
 * preferences. If both a sound id and a category were passed, a SoundMoveEvent is sent once
 * through RxBus after start. Scroll queries and scroll-to-top are forwarded to whichever page the
 * pager adapter has recorded for the current position.
 */
package com.beldelor.hellobelly.view.tips.main.sounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsSoundsBinding
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.SoundMoveEvent
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.tips.main.IMainScreenView
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class SoundsFragment : MvpFragment<FragmentTipsSoundsBinding, ISoundsView, SoundsPresenter>(), ISoundsView, IMainScreenView {

    private val view: SoundsFragment = this
    private var soundId: Long = 0
    private var soundCategory: String? = null
    private lateinit var pagerAdapter: SoundsPagerAdapter

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var preferences: TipsAppPreferences

    companion object {

        private const val ARG_SOUND_ID = "arg::sound_id"
        private const val ARG_SOUND_CATEGORY = "arg::sound_category"
        private const val DP_16 = 16
        private const val DP_8 = 8

        /**
         * Stores the id and category in the arguments bundle, where initArgs reads them back, so
         * they survive fragment recreation.
         */
        fun newInstance(soundId: Long, soundCategory: String?): SoundsFragment {
            val fragment = SoundsFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_SOUND_ID, soundId)
            bundle.putString(ARG_SOUND_CATEGORY, soundCategory)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsSoundsBinding =
        FragmentTipsSoundsBinding::inflate

    /**
     * Titles follow the same order as the categories in SoundsPagerAdapter; any other position
     * yields null.
     */
    private fun getPageTitle(position: Int) = when (position) {
        0 -> resources.getString(R.string.tips_category_newborn)
        1 -> resources.getString(R.string.tips_category_infant)
        2 -> resources.getString(R.string.tips_category_toddler)
        3 -> resources.getString(R.string.tips_category_lullabies)
        else -> null
    }

    /**
     * Maps category names to page indexes: "toddler" gives 2, while null or an unknown name gives
     * 0.
     */
    private fun getPosition(category: String?) = when (category) {
        "infant" -> 1
        "toddler" -> 2
        "lullabies" -> 3
        else -> 0
    }

    /**
     * Chooses a page from a month count: month 12 gives 0, month 18 gives 1, and month 30 gives 2.
     * The lullabies page (3) is never picked this way.
     */
    private fun getPosition(month: Int) = when {
        month <= 12 -> 0
        month <= 24 -> 1
        else -> 2
    }

    override val navBarViewId = R.id.nav_view_sounds

    override val presenterCode = 1491700668

    /**
     * With null arguments, soundId stays 0 and soundCategory stays null, so no SoundMoveEvent is
     * sent later.
     */
    override fun initArgs(args: Bundle?) {
        args?.let {
            soundId = it.getLong(ARG_SOUND_ID, 0)
            soundCategory = it.getString(ARG_SOUND_CATEGORY)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectSoundsFragment(this)
    }

    override fun createPresenter() = SoundsPresenter()

    override val mvpView get() = view

    override fun initViews() {
        Analytics.trackEvent("tips_app_sounds_open")
        (activity as MainActivity?)?.updateTitle(R.string.tips_bottom_menu_sounds)
        pagerAdapter = SoundsPagerAdapter(this)
        binding.viewPagerSoundsCategories.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            // A non-null category wins, even an empty one, which maps to 0; only a null category
            // falls back to preferences.currentMonthNum. The false argument jumps to the page
            // without animation.
            setCurrentItem(
                soundCategory?.let { getPosition(it) } ?: getPosition(preferences.currentMonthNum),
                false
            )
            // Keeps the tab selection in step with swipes on the pager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabSoundsCategory.getTabAt(position)?.select()
                }
            })
        }

        val left = ViewUtils.dpToPxInt(resources, DP_16)
        val spacing = ViewUtils.dpToPxInt(resources, DP_8)

        binding.tabSoundsCategory.setSmoothScrollingEnabled(true)
        // attach must run before the loop below, because tabCount is read afterwards to size the
        // margins of the tabs it creates.
        TabLayoutMediator(binding.tabSoundsCategory, binding.viewPagerSoundsCategories) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()

        val tabs = binding.tabSoundsCategory.tabCount
        for (i in 0 until tabs) {
            // The code treats the TabLayout's first child as a container whose children are the
            // tab views, in tab order.
            val tab = (binding.tabSoundsCategory.getChildAt(0) as ViewGroup).getChildAt(i)
            tab.layoutParams.apply {
                this as ViewGroup.MarginLayoutParams
                // With four tabs: tab 0 gets 16dp left, tabs 1 and 2 get 8dp left, and tab 3 gets
                // 8dp left plus 16dp right, so only the outer edges have 16dp.
                setMargins(
                    if (i == 0) left else spacing,
                    0,
                    if (i == binding.tabSoundsCategory.tabCount - 1) left else 0,
                    0
                )
            }
            tab.requestLayout()
        }
    }

    /**
     * If no page has been recorded for the current position, or the page lacks IMainSubScreenView,
     * the list is treated as scrolled to the top.
     */
    override fun isScrollPositionOnTop(): Boolean {
        val page = pagerAdapter.pageArray[binding.viewPagerSoundsCategories.currentItem]
        if (page is IMainSubScreenView) {
            return page.isScrollPositionOnTop()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // The send is posted onto the pager's message queue so it runs after work already queued
        // there. The fields are then cleared so later onStart calls do not send the event again.
        if (!soundCategory.isNullOrEmpty() && soundId > 0) {
            binding.viewPagerSoundsCategories.post {
                rxBus.sendEvent(SoundMoveEvent(soundId, soundCategory!!))
                soundId = 0
                soundCategory = null
            }
        }
    }

    override fun scrollToTop() {
        val page = pagerAdapter.pageArray[binding.viewPagerSoundsCategories.currentItem]
        if (page is IMainSubScreenView) {
            page.scrollToTop()
        }
    }

    /**
     * Shows a short toast with a fixed error string whenever the presenter reports a failure.
     */
    override fun showError() {
        Toast.makeText(context, R.string.error_response_no_status, Toast.LENGTH_SHORT).show()
    }
}
