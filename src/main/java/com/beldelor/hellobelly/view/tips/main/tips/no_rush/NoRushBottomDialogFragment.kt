/*
 * Shows a bottom dialog that plays a video from the app's assets, with a still image shown until
 * the player is ready. The companion builder puts the month into the arguments, and initArgs reads
 * it back. initViews creates the player helper and starts playback with this fragment as the
 * callback. The callbacks then switch between the image and the player view. Playback is released
 * in onStop and onDestroy and started again in onStart, and a load error also starts it again.
 */
package com.beldelor.hellobelly.view.tips.main.tips.no_rush

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.BottomTipsDialogNoRushBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseBottomDialogFragment
import com.evernote.android.state.State
import javax.inject.Inject
import timber.log.Timber

class NoRushBottomDialogFragment :
    BaseBottomDialogFragment<BottomTipsDialogNoRushBinding>(),
    MediaPlayerHelper.PlayerCallback {

    companion object {
        private const val TAG = "dialog-no-rush"
        private const val ARG_MONTH = "arg::month"
        private const val FILE_PATH = "file:///android_asset/no_rush/no_rush.mp4"

        /**
         * Shows the dialog in the given fragment's child fragment manager under a fixed tag, with
         * the month stored under ARG_MONTH for initArgs.
         */
        fun showNoRushDialog(fragment: Fragment, month: Int) {
            val bundle = Bundle()
            bundle.putInt(ARG_MONTH, month)

            NoRushBottomDialogFragment().apply {
                arguments = bundle
                setStyle(DialogFragment.STYLE_NORMAL, R.style.TipsTransparentDialog)
            }.show(fragment.childFragmentManager, TAG)
        }
    }

    @Inject
    lateinit var playerManager: ExoPlayerManager

    /**
     * Kept across recreation by the state library; stays 1 when no arguments were set.
     */
    @State
    var month: Int = 1

    /**
     * Null until initViews runs; the lifecycle and error callbacks reach it through safe calls, so
     * they do nothing before it exists.
     */
    private var playerComponent: MediaPlayerHelper? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomTipsDialogNoRushBinding =
        BottomTipsDialogNoRushBinding::inflate

    override fun initArgs(bundle: Bundle?) {
        bundle?.let {
            // A bundle without the key also yields 1.
            month = it.getInt(ARG_MONTH, 1)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectNoRushBottomDialogFragment(this)
    }

    override fun initViews(view: View) {
        Analytics.trackEventWithParam("tips_app_norush_show", "month", month)
        val helper = MediaPlayerHelper.create(playerManager)
        // The helper is stored before playback starts so that onStart, onStop, onDestroy and
        // onLoadError can reach it.
        playerComponent = helper
        helper.enableAutoPlay()
        helper.enableRepeatOne()
        helper.startPlayback(FILE_PATH, binding.playerView, this)

        binding.tvButtonGotIt.text =
            getString(R.string.tips_bottom_dialog_no_rush_button_got_it, "\uD83D\uDC59")

        // The button and the arrow both dismiss the dialog through close().
        binding.tvButtonGotIt.setOnClickListener {
            close()
        }
        binding.clArrow.setOnClickListener {
            close()
        }
    }

    override fun onVisibilityChanges(visibility: Int) {

    }

    override fun onStart() {
        super.onStart()
        // Restarts playback released in onStop when the dialog becomes visible again; on the first
        // start initViews has started it, and a second player would be left playing unreleased.
        if (playerComponent?.isPlaying == false) playerComponent?.startPlayback(FILE_PATH, binding.playerView, this)
    }

    override fun onStop() {
        // Frees the player while the dialog is not visible; onStart starts it again.
        playerComponent?.release()
        super.onStop()
    }

    override fun onDestroy() {
        playerComponent?.release()
        super.onDestroy()
    }

    /**
     * The first rendered frame hides the still image and reveals the player view.
     */
    override fun onFirstFrameRender() {
        binding.ivNoRush.setVisible(false)
        binding.playerView.setVisible(true)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("#no_rush onLoadingChanged")
        }
    }

    /**
     * Visibility follows readiness: the still image while not ready, the player view once ready.
     */
    override fun onPlayerStateChanged(playbackState: Int, isReady: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("#no_rush onPlayerReady")
        }
        binding.ivNoRush.setVisible(!isReady)
        binding.playerView.setVisible(isReady)
    }

    /**
     * On a load error the still image is shown again, and the same helper is released and started
     * anew on the same asset.
     */
    override fun onLoadError(e: Exception?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#no_rush onLoadError")
        }
        binding.ivNoRush.setVisible(true)

        playerComponent?.release()
        playerComponent?.startPlayback(FILE_PATH, binding.playerView, this)
    }
}
