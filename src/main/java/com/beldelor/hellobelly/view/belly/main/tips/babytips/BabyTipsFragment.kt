/*
 * Shows a pager page with a looping bundled promo video and a button that switches the app mode
 * and finishes the host activity. The pager's select and unselect callbacks set isTabSelected,
 * toggle the activity's nav bar and release or restart the player. isTabSelected is kept across
 * recreation, and onStart reads it so playback resumes only when this page is the active tab. The
 * fragment passes itself as the player callback, which keeps the video view invisible until a
 * frame is rendered or playback is ready and playing.
 */
package com.beldelor.hellobelly.view.belly.main.tips.babytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentBellyBabyTipsBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper.PlayerCallback
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.tips.ITipFragment
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.evernote.android.state.State
import com.google.android.exoplayer2.Player
import javax.inject.Inject
import kotlin.jvm.functions.Function3
import timber.log.Timber

class BabyTipsFragment : BaseFragment<FragmentBellyBabyTipsBinding>(),
    ITipFragment, PlayerCallback {

    companion object {
        const val PROMO_URL = "file:///android_asset/baby_tips/baby_tips_promo.mp4"

        fun newInstance() = BabyTipsFragment()
    }

    /**
     * Set by the page callbacks and read in onStart; the State annotation keeps it when the
     * fragment is recreated.
     */
    @State
    var isTabSelected = false

    /**
     * Created in initViews from the injected playerManager, so it is null before then; every use
     * goes through a safe call.
     */
    private var playerHelper: MediaPlayerHelper? = null

    @Inject
    lateinit var playerManager: ExoPlayerManager

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
            FragmentBellyBabyTipsBinding = FragmentBellyBabyTipsBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectBabyTipsFragment(this)
    }

    /**
     * Repeat-one and auto-play are set once here, and startPlayer sets auto-play again before each
     * start.
     */
    override fun initViews() {
        playerHelper = MediaPlayerHelper.create(playerManager)
        playerHelper?.enableRepeatOne()
        playerHelper?.enableAutoPlay()

        binding.tvBabyTipsText.text = getString(R.string.general_fragment_baby_tips_text, "\uD83C\uDF7C")
        binding.tvSwitchAppMode.text = getString(R.string.button_switch_mode_tips_format, "\uD83D\uDC76")

        binding.layoutSwitchApp.setOnClickListener(object : DebounceOnClickListener() {
            override fun doClick(view: View) {
                SplashActivity.switchAppMode(requireContext(), 1)
                activity?.finish()
            }
        })
    }

    /**
     * An unselected page stays silent when the fragment comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if (isTabSelected) {
            startPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Passes true so the helper keeps its state, while page changes and load errors use the
        // default false.
        releasePlayer(true)
    }

    override fun onPageSelected() {
        Timber.d("#bt onPageSelected")
        Analytics.trackEvent("finalweek_app_show")

        isTabSelected = true
        (activity as MainActivity?)?.collapseNavBar(false)

        // Releases before starting, so each selection follows the same release-then-start order as
        // load-error recovery.
        releasePlayer()
        startPlayer()
    }

    override fun onPageUnSelected() {
        Timber.d("#bt onPageUnSelected")
        isTabSelected = false
        (activity as MainActivity?)?.collapseNavBar(true)
        releasePlayer()
    }

    private fun changePlayerState(isInBackground: Boolean) {
        // Alpha 1 shows the video and 0 hides it, while the view keeps its place in the layout.
        binding.playerView.alpha = if (isInBackground) 1.0f else 0.0f
    }

    private fun releasePlayer(keepingState: Boolean = false) {
        playerHelper?.releaseKeepingState(keepingState)
    }

    private fun startPlayer() {
        playerHelper?.enableAutoPlay()
        playerHelper?.startPlayback(PROMO_URL, binding.playerView, this)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onVisibilityChanges(visibility: Int) {}

    override fun onFirstFrameRender() {
        changePlayerState(true)
    }

    /**
     * Only STATE_READY changes visibility: ready and playing shows the video, ready but paused
     * hides it, and other states leave the alpha unchanged.
     */
    override fun onPlayerStateChanged(playbackState: Int, isPlaying: Boolean) {
        if (playbackState == Player.STATE_READY) {
            changePlayerState(isPlaying)
        }
    }

    /**
     * Each load error releases the player and starts the same asset again, with no counter between
     * attempts.
     */
    override fun onLoadError(e: Exception?) {
        releasePlayer()
        startPlayer()
    }
}
