/*
 * Binds Realm BellyToday records into cards and plays looping video for "womb" and "yoga" cards
 * through two MediaPlayerHelper instances built from one ExoPlayerManager. Binding records the
 * position of the latest card of each kind in wombPosition and yogaPosition. The player callbacks
 * look up the holder by that position to switch between the still image and the player view.
 * Playback starts when a video card is bound while visible or is attached to the window, and it
 * stops when the card is detached. The host calls onStart and onStop to resume or release both
 * players.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.databinding.BellyItemTodayBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.google.android.exoplayer2.Player
import io.realm.RealmRecyclerViewAdapter
import timber.log.Timber

/**
 * Starts with no data and with Realm auto-update off, so the list stays empty until results are
 * supplied and the adapter registers no change listener of its own.
 */
class TodayAdapter(
    private var hasPro: Boolean,
    private var callback: ITodayItemCallback,
    private val recyclerView: RecyclerView,
    playerManager: ExoPlayerManager
) : RealmRecyclerViewAdapter<BellyToday, TodayAdapter.TodayViewHolder>(null, false, false) {

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro
        // Rebinds every row so that all cards pick up the new flag.
        notifyDataSetChanged()
    }

    private val yogaPlayerHelper = MediaPlayerHelper.create(playerManager)
    private val wombPlayerHelper = MediaPlayerHelper.create(playerManager)

    /**
     * Must stay below the two helper properties, because Kotlin runs initializers in source order
     * and an earlier block would find them unset.
     */
    init {
        yogaPlayerHelper.enableZoom()
        yogaPlayerHelper.enableRepeatOne()
        yogaPlayerHelper.enableAutoPlay()

        wombPlayerHelper.enableZoom()
        wombPlayerHelper.enableRepeatOne()
        wombPlayerHelper.enableAutoPlay()
    }

    /**
     * Position of the most recently bound yoga card, or -1 before one is bound; every yoga
     * callback finds its holder through it, and a card that is not laid out yields null and is
     * skipped.
     */
    private var yogaPosition = -1
    private val yogaCallback = object : MediaPlayerHelper.PlayerCallback {
        // Reveals the player only once video is actually drawn over the still background.
        override fun onFirstFrameRender() {
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(yogaPosition) as TodayViewHolder?
            holder?.changePlayerState(true)
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
            // Playing shows the player, while paused or ended shows the still image; buffering and
            // idle leave the card as it is.
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(yogaPosition) as TodayViewHolder?
            when {
                playbackState == Player.STATE_READY && playWhenReady -> {
                    holder?.changePlayerState(true)
                }
                playbackState == Player.STATE_READY && !playWhenReady -> {
                    holder?.changePlayerState(false)
                }
                playbackState == Player.STATE_ENDED -> {
                    holder?.changePlayerState(false)
                }
            }
        }

        override fun onLoadError(exception: Exception?) {
            if (Timber.treeCount() > 0) {
                Timber.e(exception, "#today player yoga error")
            }
            // Resets the card and starts the same URL again; startPlayer releases the helper
            // before every start, so the retry begins from a released helper.
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(yogaPosition) as TodayViewHolder?
            holder?.let {
                it.showHideProgress(false)
                it.changePlayerState(false)
                it.stopPlayer()
                it.startPlayer()
            }
        }

        override fun onVisibilityChanges(visibility: Int) {

        }

    }

    /**
     * Same bookkeeping as yogaPosition, but for womb cards and the womb helper.
     */
    private var wombPosition = -1
    private val wombCallback = object : MediaPlayerHelper.PlayerCallback {
        // The callbacks below mirror the yoga ones, applied to the card at wombPosition.
        override fun onFirstFrameRender() {
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(wombPosition) as TodayViewHolder?
            holder?.changePlayerState(true)
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(wombPosition) as TodayViewHolder?
            when {
                playbackState == Player.STATE_READY && playWhenReady -> {
                    holder?.changePlayerState(true)
                }
                playbackState == Player.STATE_READY && !playWhenReady -> {
                    holder?.changePlayerState(false)
                }
                playbackState == Player.STATE_ENDED -> {
                    holder?.changePlayerState(false)
                }
            }
        }

        override fun onLoadError(exception: Exception?) {
            if (Timber.treeCount() > 0) {
                Timber.e(exception, "#today player womb error")
            }
            val holder = this@TodayAdapter.recyclerView
                .findViewHolderForAdapterPosition(wombPosition) as TodayViewHolder?
            holder?.let {
                it.showHideProgress(false)
                it.changePlayerState(false)
                it.stopPlayer()
                it.startPlayer()
            }
        }

        override fun onVisibilityChanges(visibility: Int) {

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayViewHolder {
        val itemBinding: BellyItemTodayBinding = BellyItemTodayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TodayViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        // Zero until Realm results are supplied.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: TodayViewHolder, position: Int) {
        // A position with no record is left unbound.
        data?.get(position)?.also { holder.bindData(it, position) }
    }

    /**
     * Only a LinearLayoutManager can answer, and any other layout manager makes every position
     * count as hidden; with first 2 and last 4, position 3 is visible and 5 is not.
     */
    private fun isVisible(position: Int): Boolean {
        if (Timber.treeCount() > 0) {
            Timber.d("#today isVisible: $position")
        }
        (recyclerView.layoutManager as? LinearLayoutManager)?.also {
            val first = it.findFirstVisibleItemPosition()
            val last = it.findLastVisibleItemPosition()
            if (Timber.treeCount() > 0) {
                Timber.d("#today isVisible: $position, first: $first, last: $last")
            }
            return position in first..last
        }
        return false
    }



    /**
     * Acts only on a laid-out holder with video whose helper is not already playing; it shows the
     * still image first and lets the player callbacks reveal the video once it renders.
     */
    private fun startVideo(position: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#today startVideo")
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as TodayViewHolder?
        holder?.also {
            if (it.hasVideo) {
                if (it.isWomb && !wombPlayerHelper.isPlaying) {
                    it.changePlayerState(false)
                    it.startPlayer()
                }
                if (it.isYoga && !yogaPlayerHelper.isPlaying) {
                    it.changePlayerState(false)
                    it.startPlayer()
                }
            }
        }
    }


    private fun stopVideo(position: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as TodayViewHolder?
        holder?.stopPlayer()
    }


    /**
     * Resumes each tracked card that is on screen and stops one that is not, using the positions
     * recorded by bindData.
     */
    fun onStart() {
        if (yogaPosition != -1 && isVisible(yogaPosition)) {
            startVideo(yogaPosition)
        } else {
            stopVideo(yogaPosition)
        }
        if (wombPosition != -1 && isVisible(wombPosition)) {
            startVideo(wombPosition)
        } else {
            stopVideo(wombPosition)
        }
    }

    fun onStop() {
        // Releases both players whatever is on screen; onStart later restarts the visible ones.
        yogaPlayerHelper.releaseKeepingState(true)
        wombPlayerHelper.releaseKeepingState(true)
    }

    override fun onViewAttachedToWindow(holder: TodayViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (Timber.treeCount() > 0) {
            Timber.d("#today onViewAttachedToWindow hasVideo: ${holder.hasVideo}, position: ${holder.contentPosition}")
        }
        // Starts a video card as it scrolls in; bindData may have started it already, and the
        // release inside startPlayer makes each start begin from a released helper.
        if (holder.hasVideo) {
            holder.startPlayer()
        }
    }


    override fun onViewDetachedFromWindow(holder: TodayViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (Timber.treeCount() > 0) {
            Timber.d("#today onViewDetachedFromWindow hasVideo: ${holder.hasVideo}, position: ${holder.contentPosition}")
        }
        // Frees the helper when a video card leaves the window, and shows its still image again.
        if (holder.hasVideo) {
            holder.stopPlayer()
        }
    }

    /**
     * Receives taps with the card's type, content id and week, where the last two may be null.
     */
    interface ITodayItemCallback {
        fun onTodayClick(type: String, contentId: Long?, week: Int?)
    }

    /**
     * Declared inner so it can reach the adapter's helpers, player callbacks, tracked positions
     * and click callback.
     */
    inner class TodayViewHolder(
        private val binding: BellyItemTodayBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var id: Long = 0
        private var contentId: Long? = null
        private var type: String? = null
        private var week: Int? = null
        private var videoUrl: String? = null
        var hasVideo: Boolean = false
        var isWomb: Boolean = false
        var isYoga: Boolean = false
        /**
         * Position from the last bind; only the attach and detach logs read it.
         */
        var contentPosition: Int? = null

        init {
            binding.root.setOnClickListener {
                // A holder that was never bound has no type, so its taps are ignored.
                if (type != null) {
                    callback.onTodayClick(type!!, contentId, week)
                }
            }
        }

        fun bindData(
            item: BellyToday,
            position: Int
        ) {
            id = item.id
            type = item.type
            week = item.pregnancyWeek
            contentId = item.contentId
            videoUrl = item.video
            // A card is at most one of womb or yoga, and only these two types drive a player.
            isWomb = item.type == "womb"
            isYoga = item.type == "yoga"
            contentPosition = position
            // A later bind of the same type overwrites the tracked position, so only one card per
            // type is followed.
            if (isWomb) {
                wombPosition = position
            }
            if (isYoga) {
                yogaPosition = position
            }
            // Card types that use the light text style and may carry a video
            val isVideoType = item.type == "womb" ||
                    item.type == "yoga" ||
                    item.type == "sweet_offer"
            // Needs a video type and a non-empty URL; a sweet_offer card can get the video layout
            // this way, but startPlayer only plays womb and yoga cards.
            hasVideo = isVideoType &&
                    videoUrl != null &&
                    videoUrl!!.isNotEmpty()
            // Video cards draw their background into ivToday, which the player later covers; other
            // cards use ivTodayPart and keep ivToday hidden.
            binding.ivToday.alpha = if (hasVideo) 1f else 0f
            binding.ivTodayPart.alpha = if (hasVideo) 0f else 1f
            (if (hasVideo) binding.ivToday else binding.ivTodayPart).loadImage(item.background)
            binding.ivTodayIcon.loadImage(item.icon)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, if (isVideoType)
                        R.color.belly_white else R.color.belly_black2
                )
            )
            binding.tvSubtitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, if (isVideoType)
                        R.color.belly_white else R.color.belly_black2
                )
            )
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subtitle
            // Starts playback for a card bound while already on screen, without waiting for an
            // attach event.
            if (isVisible(position)) {
                startVideo(position)
            }
        }

        /**
         * Toggles by alpha only, so both views keep their layout: true shows the player and false
         * shows the still image.
         */
        fun changePlayerState(visible: Boolean) {
            binding.playerView.alpha = if (visible) 1f else 0f
            binding.ivToday.alpha = if (visible) 0f else 1f
        }

        fun showHideProgress(visible: Boolean) {
            binding.progressBarToday.setVisible(visible)
        }

        /**
         * Does nothing without a URL or for types other than womb and yoga; release runs before
         * every start, so a repeated start begins again from a released helper.
         */
        fun startPlayer() {
            if (videoUrl != null) {
                if (isWomb) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#today adapter startPlayer Womb")
                    }
                    wombPlayerHelper.release()
                    wombPlayerHelper.startPlayback(videoUrl!!, binding.playerView, wombCallback)
                }
                if (isYoga) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#today adapter startPlayer Yoga")
                    }
                    yogaPlayerHelper.release()
                    yogaPlayerHelper.startPlayback(videoUrl!!, binding.playerView, yogaCallback)
                }
            }
        }

        /**
         * Releases whichever helper this card's type uses, then always falls back to the still
         * image.
         */
        fun stopPlayer() {
            if (Timber.treeCount() > 0) {
                Timber.d("#today adapter stopPlayer")
            }
            if (isWomb) {
                wombPlayerHelper.release()
            }
            if (isYoga) {
                yogaPlayerHelper.release()
            }
            changePlayerState(false)
        }
    }
}
