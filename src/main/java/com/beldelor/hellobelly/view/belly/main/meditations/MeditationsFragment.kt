/*
 * Shows the mommy meditations screen as three trimester tabs above a ViewPager2 whose pages come
 * from MeditationsPagerAdapter. initViews derives the highest opened trimester from the stored
 * last week number, styles the tabs and gives the pager exactly that many pages, so later
 * trimesters cannot be swiped to. Page swipes, tab taps and updateOpenTrimester all end in
 * updateTrimestersViews, which restyles the tabs. lastOpenTrimester is shared by the tab styling,
 * the tap check and the adapter's page count, so each change to it must reach all three.
 */
package com.beldelor.hellobelly.view.belly.main.meditations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyMeditationsBinding
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment
import com.evernote.android.state.State
import javax.inject.Inject
import timber.log.Timber

/**
 * Mommy meditations fragment
 */
class MeditationsFragment : MvpFragment<FragmentBellyMeditationsBinding, IMeditationsView, MeditationsPresenter>(),
    IMeditationsView, IMainScreenView, View.OnClickListener {

    @Inject
    lateinit var preferences: BellyAppPreferences

    /**
     * Highest trimester the user may open, from 1 to 3; saved in instance state, but initViews
     * overwrites it from preferences.
     */
    @State
    var lastOpenTrimester = 1

    private lateinit var pagerAdapter: MeditationsPagerAdapter

    /**
     * Pager positions start at 0 and trimesters at 1, so position 1 selects trimester 2;
     * registered in initViews and removed in onDestroyView.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTrimestersViews(position + 1)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectMeditationsFragment(this)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyMeditationsBinding =
        FragmentBellyMeditationsBinding::inflate

    override fun createPresenter(): MeditationsPresenter = MeditationsPresenter()

    override val mvpView: IMeditationsView get() = this

    // Fixed key identifying this screen's presenter
    override val presenterCode: Int get() = -1617408129

    override fun getNavBarViewId(): Int = R.id.nav_view_meditations

    override fun initViews() {
        (activity as MainActivity?)?.let {
            it.updateTitle(R.string.belly_nav_item_mommy_meditations)
            it.updateBottomNavMenu(getNavBarViewId())
        }
        // Must be set before the tabs are styled and the adapter is built, because both read it.
        lastOpenTrimester = AppDateUtils.getTrimester(preferences.getLastWeekNumber())
        Analytics.trackEvent("meditations_open")

        binding.apply {
            tvTrimester1.text = getString(R.string.belly_trimester_format, 1)
            tvTrimester2.text = getString(R.string.belly_trimester_format, 2)
            tvTrimester3.text = getString(R.string.belly_trimester_format, 3)

            tvTrimester1.setOnClickListener(this@MeditationsFragment)
            tvTrimester2.setOnClickListener(this@MeditationsFragment)
            tvTrimester3.setOnClickListener(this@MeditationsFragment)

            // Styles the tabs directly, since the callback is not yet registered when the pager
            // first jumps to its page below.
            updateTrimestersViews(lastOpenTrimester)

            // The page count equals lastOpenTrimester; for example 2 gives pages for trimesters 1
            // and 2 only.
            pagerAdapter = MeditationsPagerAdapter(this@MeditationsFragment, lastOpenTrimester)
            vpTrimesters.adapter = pagerAdapter
            vpTrimesters.offscreenPageLimit = 1
            // Opens on the newest opened trimester without animation, e.g. trimester 2 at index 1.
            vpTrimesters.setCurrentItem(lastOpenTrimester - 1, false)
            vpTrimesters.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun isScrollPositionOnTop(): Boolean {
        // pageScreens has no entry for a page that has not been created yet, and that case counts
        // as being at the top.
        return pagerAdapter.pageScreens[binding.vpTrimesters.currentItem]?.isScrollPositionOnTop() ?: true
    }

    override fun scrollToTop() {
        // Does nothing if the current page has not been created yet.
        pagerAdapter.pageScreens[binding.vpTrimesters.currentItem]?.scrollToTop()
    }

    override fun showLessons() {
        binding.ivRetry.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        binding.ivRetry.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Shows the retry icon and a toast, using a generic error text when the message is null.
     */
    override fun showError(message: String?) {
        binding.ivRetry.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        Toast.makeText(
            context,
            message ?: getString(R.string.general_error_response_no_status),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The field is updated first because updateTrimestersViews reads it to decide which tabs are
     * closed. The adapter grows before the scroll so the target index exists; for example 2 to 3
     * adds a third page and then scrolls to index 2.
     */
    override fun updateOpenTrimester(lastOpenTrimester: Int) {
        this.lastOpenTrimester = lastOpenTrimester
        pagerAdapter.updateOpenedTrimesters(lastOpenTrimester)
        binding.vpTrimesters.setCurrentItem(lastOpenTrimester - 1, true)
        updateTrimestersViews(lastOpenTrimester)
    }

    override fun onClick(v: View?) {
        // Each tab's view tag must parse as its trimester number.
        val tag = v?.tag.toString().toInt()
        // A tap above the highest opened trimester shows the no-rush dialog for that trimester.
        // For example, with lastOpenTrimester 1, tapping 3 opens the dialog. Otherwise the pager
        // scrolls, and its callback restyles the tabs.
        if (tag > lastOpenTrimester) {
            val fragment: DialogFragment = NoRushBottomDialogFragment.newInstance(tag, false)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
            fragment.show(childFragmentManager, "no-rush")
        } else {
            Timber.d("#meditations onTrimesterSelected trimester: $tag")
            binding.vpTrimesters.setCurrentItem(tag - 1, true)
        }
    }

    override fun onDestroyView() {
        // Removed while the binding is still valid, so the callback does not outlive the view.
        binding.vpTrimesters.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * Each tab is selected if it is the active one. Otherwise it is closed if above
     * lastOpenTrimester and open if not, and trimester 1 is never closed. For example, active 1
     * with lastOpenTrimester 2 gives tab 1 selected, tab 2 open and tab 3 closed.
     */
    private fun updateTrimestersViews(activeTrimester: Int) {
        Timber.d("#meditations updateTrimestersViews activeTrimester: $activeTrimester")
        val tBg1 = if (activeTrimester == 1) R.drawable.belly_background_item_week_selected
        else R.drawable.belly_background_item_week_open

        val tBg2 = if (activeTrimester == 2) R.drawable.belly_background_item_week_selected
        else if (lastOpenTrimester < 2) R.drawable.belly_background_item_week_closed
        else R.drawable.belly_background_item_week_open

        val tBg3 = if (activeTrimester == 3) R.drawable.belly_background_item_week_selected
        else if (lastOpenTrimester < 3) R.drawable.belly_background_item_week_closed
        else R.drawable.belly_background_item_week_open

        val tStyle1 = if (activeTrimester == 1) R.style.BellyTrimesterItem_Active
        else R.style.BellyTrimesterItem_NonActive

        val tStyle2 = if (activeTrimester == 2) R.style.BellyTrimesterItem_Active
        else if (lastOpenTrimester < 2) R.style.BellyTrimesterItem_Closed
        else R.style.BellyTrimesterItem_NonActive

        val tStyle3 = if (activeTrimester == 3) R.style.BellyTrimesterItem_Active
        else if (lastOpenTrimester < 3) R.style.BellyTrimesterItem_Closed
        else R.style.BellyTrimesterItem_NonActive

        binding.tvTrimester1.setBackgroundResource(tBg1)
        binding.tvTrimester1.setTextStyle(tStyle1)
        binding.tvTrimester2.setBackgroundResource(tBg2)
        binding.tvTrimester2.setTextStyle(tStyle2)
        binding.tvTrimester3.setBackgroundResource(tBg3)
        binding.tvTrimester3.setTextStyle(tStyle3)
    }

    companion object {

        fun newInstance(): MeditationsFragment = MeditationsFragment()
    }
}
