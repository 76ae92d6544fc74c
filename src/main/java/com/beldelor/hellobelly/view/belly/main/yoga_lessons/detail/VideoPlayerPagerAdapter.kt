/*
 * Shows one yoga lesson video per RecyclerView item, with a single MediaPlayerHelper that plays
 * only the selected item. The host selects an item through setStartedPosition or
 * setSelectedPosition after that item's holder is laid out, because the holder is looked up in
 * recyclerView. The adapter then receives the helper's player callbacks and toggles the preview
 * and buffering views on selectedHolder. On READY it starts a 300 ms timer that reports the
 * position through playerCallback. When a video ends, it either resets at the last item or asks
 * the host to move to the next one, and release stops both the timer and the player.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.databinding.ViewVideoPlayerItemBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.utils.ImageUtils
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VideoPlayerPagerAdapter(
    playerManager: ExoPlayerManager,
    private val recyclerView: RecyclerView,
    private val playerCallback: IVideoPlayerCallback
) : RecyclerView.Adapter<VideoPlayerPagerAdapter.VideoViewHolder>(), MediaPlayerHelper.PlayerCallback  {

    /**
     * Replaced as a whole by update; item positions index straight into it.
     */
    private val yogaLessons: MutableList<BellyYogaLesson> = mutableListOf()

    // helper class for player
    private val playerHelper = MediaPlayerHelper.create(playerManager)

    // current selected for playback video and its index
    private var selectedHolder: VideoViewHolder? = null
    /**
     * -1 means nothing is selected yet; the end-of-video branch compares selectedPosition + 1 with
     * itemCount.
     */
    private var selectedPosition = -1

    // polls the player position to update the time left
    private var timeSubscription: Disposable? = null

    // if user has pro update player view
    private var hasPro: Boolean = false

    /**
     * Disposes any running timer first so only one poll is active, since READY can be reached
     * again after buffering.
     */
    private fun initTimer() {
        if (timeSubscription != null && !timeSubscription!!.isDisposed)
            timeSubscription!!.dispose()

        timeSubscription = Observable.interval(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val currentPosition = playerHelper.getCurrentPosition()
                // Sends the current position, with negative values clamped to 0, and not a
                // computed remaining time.
                playerCallback.updateTimeLeft(
                    if (currentPosition > 0) currentPosition
                    else 0
                )
            }, {
                Timber.e(it, "#yoga_card error timer")
            })
    }

    override fun getItemCount(): Int = yogaLessons.size

    override fun onFirstFrameRender() {

    }

    override fun onLoadError(exception: Exception?) {
        Timber.e(exception, "#yoga_card video player error")
        // Load errors go to the host; no retry is attempted here.
        playerCallback.showVideoError()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Only the selected holder's buffering indicator changes; with no selection the call does
        // nothing.
        selectedHolder?.binding?.buffering?.apply {
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
        // Player states arriving before any selection are ignored.
        val holder = selectedHolder ?: return
        when(playbackState) {
            Player.STATE_READY -> {
                playerCallback.setDuration(playerHelper.getDuration())
                selectedHolder?.showBufferedProgress(false)
                selectedHolder?.showPlayer(true)
                initTimer()
            }
            Player.STATE_BUFFERING -> {
                holder.showBufferedProgress(true)
                // todo show time remaining
            }
            Player.STATE_ENDED -> {
                timeSubscription?.dispose()
                // when finished reset current last selection
                selectedHolder?.showPlayer(false)

                // when last video played in play list stop main
                // else act as if clicked on next exercise button
                if (itemCount == selectedPosition + 1) {
                    playerHelper.reset()
                } else {
                    playerHelper.releaseKeepingState(false)
                    // if there is more items as this one
                    // move to next lesson
                    playerCallback.moveToNextExercise(selectedPosition + 1)
                }
            }
            Player.STATE_IDLE -> {
                holder.showPlayer(false)
            }
            else -> {

            }
        }
    }

    override fun onVisibilityChanges(visibility: Int) {
        playerCallback.showHideElements(visibility)
    }

    // playback state captured when the adapter was created
    val isVideoPlaying: Boolean get() = playerHelper.isPlaying
    val resumePosition: Long get() = playerHelper.getCurrentPosition()

    /** select without restoring a saved playback state */
    fun setSelectedPosition(position: Int) =
        setStartedPosition(position, -1, false)

    fun setStartedPosition(position: Int, progress: Long, playWhenReady: Boolean) {
        // If no holder is laid out for this position, nothing changes: the selection and the
        // current playback stay as they are.
        val newHolder = recyclerView.findViewHolderForAdapterPosition(position) as VideoViewHolder?
            ?: return

        // if active to not reset if continue same playback
        val sameHolder = selectedPosition == position
        // Reselecting the current position passes true so the existing playback state is kept; a
        // different position passes false.
        playerHelper.releaseKeepingState(sameHolder)
        selectedHolder?.showPlayer(false)

        // set selection and start new playback
        selectedPosition = position
        selectedHolder = newHolder

        // video is empty course? should not happen
        val url = selectedHolder?.videoUrl
        // At this point the selection has already moved and the previous playback is released, so
        // with no url nothing plays.
        if (url.isNullOrEmpty()) {
            Timber.e("#yoga empty lesson url")
            return
        }

        // set state if not default
        if (progress != -1L)
            // The resume state is set before startPlayback, and only when a real progress value
            // was given.
            playerHelper.setResumeState(progress, playWhenReady)

        playerHelper.startPlayback(
            selectedHolder!!.videoUrl!!,
            selectedHolder!!.binding.playerView,
            this
        )

        playerCallback.setDescription(selectedHolder!!.videoDescription!!)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun update(lessons: List<BellyYogaLesson>) {
        // Redraws every item; selectedPosition and selectedHolder are left as they are.
        yogaLessons.clear()
        yogaLessons.addAll(lessons)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean){
        // Redraws only when the status actually changes.
        if (this.hasPro != hasPro) {
            this.hasPro = hasPro
            notifyDataSetChanged()
        }
    }


    /**
     * Stops the position polling, then releases the player, passing keepState through to the
     * helper.
     */
    fun release(keepState: Boolean) {
        if (timeSubscription != null && !timeSubscription!!.isDisposed)
            timeSubscription!!.dispose()
        playerHelper.releaseKeepingState(keepState)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bindData(yogaLessons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ViewVideoPlayerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    inner class VideoViewHolder(val binding: ViewVideoPlayerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var videoDescription: String? = null
        var videoUrl: String? = null

        /**
         * Stores the url and description for setStartedPosition to read when this holder is
         * selected.
         */
        fun bindData(yogaLesson: BellyYogaLesson) {
            videoUrl = yogaLesson.videoPath
            videoDescription = yogaLesson.description

            // load image
            val image = yogaLesson.previewImage
            // When there is no preview, the drawable is cleared but the visibility of the preview
            // is not changed.
            if (image != null && image.isNotEmpty()) {
                ImageUtils.loadImageScaled(yogaLesson.previewImage!!, binding.preview)
                binding.preview.visibility = View.VISIBLE
            } else {
                binding.preview.setImageDrawable(null)
            }
        }

        fun showBufferedProgress(show: Boolean) {
            binding.buffering.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun showPlayer(show: Boolean) {
            // Player visibility is controlled only by hiding or showing the preview image.
            binding.preview.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
