/*
 * Shows a tips page with an image that calls ShareUtils.openBabySnap when tapped, and a
 * frame-by-frame drawable animation that plays only while the page is selected. The IPageFragment
 * callbacks onPageSelected and onPageUnSelected record the selection in isPageSelected and start
 * or stop the animation. onResume replays the animation when the flag is still set, and pause, low
 * memory, destroy and detach all stop it. isPageSelected is kept across recreation by the
 * saved-state class, so a restored selected page starts animating again on resume.
 */
package com.beldelor.hellobelly.view.tips.main.tips.our_apps

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentTipsBabySnapBinding
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.tips.main.IPageFragment
import com.evernote.android.state.State
import timber.log.Timber

/**
 * @property isPageSelected is used to implement [IPageFragment]
 */
class BabySnapFragment : BaseFragment<FragmentTipsBabySnapBinding>(), IPageFragment {

    companion object {
        private const val ANIMATION_DURATION = 50

        fun newInstance(): BabySnapFragment = BabySnapFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsBabySnapBinding
            = FragmentTipsBabySnapBinding::inflate

    // IPageFragment implementation fields
    @State
    var isPageSelected: Boolean = false

    /**
     * Created on the first start and reused after that. It stays null until a selected page has
     * animated, so every stopAnimation call before then does nothing.
     */
    private var animationDad: AnimationDrawable? = null

    override fun initComponent(component: FragmentComponent) {
        // no actions required
    }

    override fun initViews() {
        binding.ivGooglePlay.setOnClickListener { ShareUtils.openBabySnap(requireContext()) }
    }

    override fun onPageSelected() {
        isPageSelected = true
        startAnimation()
    }

    override fun onPageUnSelected() {
        isPageSelected = false
        stopAnimation()
    }

    /**
     * The drawable is created and started inside a runnable posted to rootFrame, so the work runs
     * from the view's message queue rather than directly inside the page callback.
     */
    private fun startAnimation() {
        Timber.d("#baby_snap startAnimation")
        // A page removed by the pager (still held in its pageArray) has no view to animate.
        if (context == null) return
        // start animation by frames:
        binding.rootFrame.post {
            // Built only once, so selecting the page again restarts the same drawable instead of
            // building its frames again.
            if (animationDad == null) {
                animationDad = AnimationUtils.createFrameAnimation(requireContext(),
                    AnimationUtils.frameIdsSet4, ANIMATION_DURATION)
            }
            binding.ivDad.setImageDrawable(animationDad)
            animationDad?.start()
        }
    }

    private fun stopAnimation() {
        Timber.d("#baby_snap stopAnimation")
        animationDad?.stop()
    }

    override fun onPause() {
        stopAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only a page that was selected when paused resumes animating; unselected pages stay still
        // when the fragment returns to the foreground.
        if (isPageSelected) startAnimation()
    }

    override fun onLowMemory() {
        stopAnimation()
        super.onLowMemory()
    }

    override fun onDestroy() {
        stopAnimation()
        super.onDestroy()
    }

    override fun onDetach() {
        stopAnimation()
        super.onDetach()
    }
}
