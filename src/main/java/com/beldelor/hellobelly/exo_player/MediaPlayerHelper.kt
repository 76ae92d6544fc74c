/*
 * Wraps a single ExoPlayer instance that plays one progressive video in a PlayerView.
 * startPlayback builds a media source and player through ExoPlayerManager and attaches them to the
 * view. It forwards load errors, loading changes, state changes, first-frame renders and
 * controller visibility to one PlayerCallback. The auto-play, repeat and zoom flags, along with
 * window index, position and play-when-ready, live on the helper rather than the player, so they
 * must be set before startPlayback to take effect. releaseKeepingState(true) saves the player's
 * state so the next startPlayback resumes there, while release and reset clear it.
 */
package com.beldelor.hellobelly.exo_player

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import timber.log.Timber
import java.io.IOException

class MediaPlayerHelper private constructor(private val playerManager: ExoPlayerManager) {

    private var callback: PlayerCallback? = null
    private var player: SimpleExoPlayer? = null
    private var mediaSource: ProgressiveMediaSource? = null

    private var playWhenReady = false
    private var repeatOne = false
    private var zoomed = false

    /**
     * Window index and position feed the seek in startPlayback; after saveState on a non-seekable
     * window, position holds C.TIME_UNSET.
     */
    private var windowIndex: Int = 0
    private var position: Long = 0

    private val mediaSourceListener: MediaSourceEventListener = object : MediaSourceEventListener {
        override fun onLoadError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
        ) {
            // Canceled loads are not reported as errors.
            if (callback != null && !wasCanceled) {
                callback?.onLoadError(error)
            }
        }
    }

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {
            callback?.onLoadingChanged(isLoading)
        }

        override fun onPlayerError(error: PlaybackException) {
            callback?.onLoadError(error)
        }

        // Forwarded with the state first and the play flag second, matching PlayerCallback's
        // parameter order.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            callback?.onPlayerStateChanged(playbackState, playWhenReady)
        }
    }

    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            // The log call is skipped when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("#player core onRenderedFirstFrame")
            }
            callback?.onFirstFrameRender()
        }
    }

    private val controllerVisibilityListener = PlayerControlView.VisibilityListener { visibility ->
        callback?.onVisibilityChanges(visibility)
    }

    private fun saveState() {
        // Must run before the player is released; with no player this yields false and window 0.
        playWhenReady = player != null && player!!.getPlayWhenReady()
        windowIndex = if (player != null) player!!.getCurrentWindowIndex() else 0
        // The position is only kept for a seekable window; otherwise it is left unset
        position = if (player != null && player!!.isCurrentWindowSeekable()) {
            // Negative positions are clamped to 0.
            Math.max(0, player?.getCurrentPosition() ?: 0)
        } else {
            C.TIME_UNSET
        }
    }

    fun startPlayback(url: String, playerView: PlayerView, callback: PlayerCallback?) {

        // This main-looper handler is passed to createVideoSource together with
        // mediaSourceListener.
        val mainHandler = Handler(Looper.getMainLooper())
        this.callback = callback

        mediaSource = playerManager.createVideoSource(playerView.context, url, mainHandler, mediaSourceListener)

        val player = playerManager.createPlayer(playerView.context)

        with(player) {
            addListener(playerListener)

            addAnalyticsListener(analyticsListener)
            // With a single media source, REPEAT_MODE_ALL loops that one item.
            setRepeatMode(if (repeatOne) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
            setPlayWhenReady(this@MediaPlayerHelper.playWhenReady)

            this@MediaPlayerHelper.player = this
        }

        playerView.run {
            setPlayer(player)
            setControllerVisibilityListener(controllerVisibilityListener)
            resizeMode = if (zoomed) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }

        // The seek happens before the media source is set. For example, after
        // releaseKeepingState(true) at 12000 ms on a seekable window, playback resumes at window
        // 0, 12000 ms.
        if (windowIndex != C.INDEX_UNSET) {
            this.player?.seekTo(windowIndex, position)
        }

        val source = mediaSource
        if (source != null) {
            // The second argument resets to the default start only when position is 0; any other
            // value, including C.TIME_UNSET, keeps the seek above.
            this.player?.setMediaSource(source, position == 0L)
            this.player?.prepare()
        }
    }

    fun enableAutoPlay() {
        playWhenReady = true
    }

    fun enableRepeatOne() {
        repeatOne = true
    }

    fun getCurrentPosition(): Long {
        return player?.getCurrentPosition() ?: 0
    }

    fun getDuration(): Long {
        return player?.getDuration() ?: 0
    }

    /**
     * Reports play-when-ready intent, not whether frames are actually advancing; it is false when
     * there is no player.
     */
    val isPlaying: Boolean
        get() = player?.getPlayWhenReady() ?: false

    /**
     * Restarts paused from the beginning. Call it only between startPlayback and release, because
     * mediaSource is dereferenced with !!.
     */
    fun reset() {
        playWhenReady = false
        windowIndex = 0
        position = 0
        player?.seekTo(0, 0)
        player?.setMediaSource(mediaSource!!, true)
        player?.prepare()
        player?.setPlayWhenReady(playWhenReady)
    }

    /**
     * Clears window and position but keeps the playWhenReady, repeatOne and zoomed flags for the
     * next startPlayback.
     */
    fun release() {
        windowIndex = 0
        position = 0

        player?.stop()
        player?.release()
        player = null
        mediaSource = null
    }

    /**
     * mediaSource is cleared even when no player exists, so reset must not follow this call
     * without a new startPlayback.
     */
    fun releaseKeepingState(keepState: Boolean) {

        if (player != null) {
            if (keepState) {
                saveState()
            } else {
                playWhenReady = false
                windowIndex = 0
                position = 0
            }

            player?.stop()
            player?.release()
            player = null
        }
        mediaSource = null
    }

    fun enableZoom() {
        zoomed = true
    }

    /**
     * Overrides the resume point for the next startPlayback and leaves windowIndex unchanged.
     */
    fun setResumeState(position: Long, playWhenReady: Boolean) {
        this.position = position
        this.playWhenReady = playWhenReady
    }

    companion object {
        fun create(playerManager: ExoPlayerManager): MediaPlayerHelper {
            return MediaPlayerHelper(playerManager)
        }
    }

    interface PlayerCallback {
        fun onFirstFrameRender()
        /**
         * Receives both IOExceptions from the media source and PlaybackExceptions from the player.
         */
        fun onLoadError(error: Exception?)
        fun onLoadingChanged(isLoading: Boolean)
        fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean)
        fun onVisibilityChanges(visibility: Int)
    }
}
