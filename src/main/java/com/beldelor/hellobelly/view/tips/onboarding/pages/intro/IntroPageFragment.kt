/*
 * Shows the tips onboarding intro as a swipeable pager and keeps the caption below it and the
 * video playback matched to the selected page. The fragment creates an IntroPagerAdapter with the
 * injected player manager. A page-change listener swaps the caption and switches playback. The
 * lifecycle overrides pass resume, pause and stop on to the adapter. The Next button moves one
 * page forward, or on the last page asks the hosting activity to change page.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsOnboardingPageIntroBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import javax.inject.Inject

class IntroPageFragment : BaseFragment<FragmentTipsOnboardingPageIntroBinding>() {

    companion object {
        fun newInstance() = IntroPageFragment()
    }

    @Inject
    lateinit var preferences: TipsAppPreferences

    @Inject
    lateinit var playerManager: ExoPlayerManager

    /**
     * Assigned only in initViews. The lifecycle overrides read it, so calling them before
     * initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var pageAdapter: IntroPagerAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsOnboardingPageIntroBinding =
        FragmentTipsOnboardingPageIntroBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectTipsIntroPageFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("tips_app_onboarding_intro_open")
        pageAdapter = IntroPagerAdapter(playerManager)
        binding.viewPagerIntro.adapter = pageAdapter
        binding.viewPagerIntro.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            // Fires only on a change of page. startPlayer releases the previous page's player
            // before starting the new one.
            override fun onPageSelected(position: Int) {
                binding.tvPageText.text = pageAdapter.getPageText(requireContext(), position)
                pageAdapter.startPlayer(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.apply {
            circleIndicator.setViewPager(binding.viewPagerIntro)
            // No selection event fires for the first page, so its caption is set directly here.
            tvPageText.text = pageAdapter.getPageText(requireContext(), 0)
            tvNext.text = getString(R.string.tips_activity_intro_button_next, "\uD83D\uDC49")
            tvNext.setOnClickListener { onButtonNextClicked() }
        }
    }

    override fun onResume() {
        super.onResume()
        pageAdapter.onResumePlayer()
    }

    override fun onPause() {
        // The adapter shows the preview image again and releases the player before the fragment's
        // own pause runs.
        pageAdapter.onPausePlayer()
        super.onPause()
    }

    override fun onStop() {
        pageAdapter.onStopPlayer()
        super.onStop()
    }

    private fun onButtonNextClicked() {
        val currentItem = binding.viewPagerIntro.currentItem
        // With five pages, only item 4 counts as last. The nullable cast yields null when there is
        // no activity, but it throws if the host is another activity type.
        if (pageAdapter.isLastPosition(currentItem)) {
            (activity as OnboardingActivity?)?.changePage(0)
        } else {
            // The smooth scroll triggers onPageSelected, which updates the caption and the video.
            binding.viewPagerIntro.setCurrentItem(currentItem + 1, true)
        }
    }
}
