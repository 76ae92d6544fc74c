/*
 * Shows the onboarding intro as a swipeable ViewPager of IntroAdapter pages with a tab indicator.
 * Selecting a page plays video on non-static pages and animation on static ones, stopping the
 * other. Pause and stop halt both, and resume restarts whichever one matches the current page. The
 * Next button steps forward and, on the last page, hands control to
 * OnboardingActivity.changePage(0).
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentBellyOnboardingPageIntroBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import javax.inject.Inject

class IntroPageFragment : BaseFragment<FragmentBellyOnboardingPageIntroBinding>() {

    companion object {
        fun newInstance(): IntroPageFragment {
            return IntroPageFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentBellyOnboardingPageIntroBinding =
        FragmentBellyOnboardingPageIntroBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectBellyIntroPageFragment(this)
    }

    /**
     * Null until initViews runs, so the lifecycle callbacks reach it through safe calls.
     */
    private var adapter: IntroAdapter? = null
    @Inject
    lateinit var playerManager: ExoPlayerManager

    override fun initViews() {
        Analytics.trackEvent("onboarding_new_intro_open")

        this.adapter = IntroAdapter(playerManager)
        // A limit equal to the page count keeps every page attached off-screen, so no page is
        // destroyed while swiping.
        binding.viewPagerOnBoarding.offscreenPageLimit = adapter?.count ?: 0
        binding.viewPagerOnBoarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Comparing with false sends a null adapter to the else branch.
                if (adapter?.isStaticPage(position) == false) {
                    adapter?.startPlayer(position)
                    adapter?.stopAnimation()
                }
                else {
                    adapter?.stopPlayer()
                    adapter?.startAnimation()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewPagerOnBoarding.adapter = adapter
        binding.smartTabLayout.setViewPager(binding.viewPagerOnBoarding)
        binding.tvNext.text = getString(R.string.belly_activity_onboarding_button_next, "\uD83D\uDC49")
        binding.tvNext.setOnClickListener {
            val currentItem = binding.viewPagerOnBoarding.currentItem
            // With 4 pages, taps on indices 0 to 2 advance one page; a tap on index 3 finishes the
            // intro.
            if (currentItem < (adapter?.count ?: 0) - 1) binding.viewPagerOnBoarding.setCurrentItem(currentItem + 1, true)
            else {
                Analytics.trackEvent("onboarding_new_intro_finish")
                (activity as OnboardingActivity?)?.changePage(0)
            }
        }
    }

    override fun onPause() {
        // Both are stopped because either one could be running, depending on the current page.
        adapter?.stopPlayer()
        adapter?.stopAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A non-static page continues through resumePlayer instead of starting over with
        // startPlayer.
        if (adapter?.isStaticPage(binding.viewPagerOnBoarding.currentItem) == true) adapter?.startAnimation()
        else adapter?.resumePlayer()
    }

    override fun onStop() {
        adapter?.stopPlayer()
        adapter?.stopAnimation()
        super.onStop()
    }

}
