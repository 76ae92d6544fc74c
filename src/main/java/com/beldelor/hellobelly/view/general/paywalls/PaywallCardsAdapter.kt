/*
 * Shows the paywall cards in a RecyclerView using two view types: plain cards show only images and
 * text, while the womb and yoga cards get a holder whose video plays in a loop through its own
 * MediaPlayerHelper. Both helpers are created from the same ExoPlayerManager. A player holder
 * starts playback when it is attached to the window and stops it when detached. The host's onStart
 * and onStop restart or release both players. Player callbacks hold no holder reference; each
 * event finds the holder again by adapter position and swaps alpha between the video view and the
 * static card image.
 */
package com.beldelor.hellobelly.view.general.paywalls

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.BellyItemPaywallCardBinding
import com.beldelor.hellobelly.databinding.BellyItemPaywallCardPlayerBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.google.android.exoplayer2.Player

import timber.log.Timber

/**
 * recyclerView is kept so callbacks can look up holders by position and read the layout manager;
 * playerManager is used only to create the two helpers.
 */
class PaywallCardsAdapter(
    private val recyclerView: RecyclerView,
    playerManager: ExoPlayerManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val CARD_ITEM_TYPE = 0
        private const val PLAYER_ITEM_TYPE = 1
    }

    /**
     * Positions come straight from this list, which is never changed, so indexes from
     * findPlayerPosition stay valid as adapter positions.
     */
    private val cards = createPaywallCards()
    /**
     * Separate helpers let the womb and yoga videos play and be released independently of each
     * other.
     */
    private val yogaPlayerHelper = MediaPlayerHelper.create(playerManager)
    private val wombPlayerHelper = MediaPlayerHelper.create(playerManager)

    /**
     * The same zoom, repeat-one and autoplay settings are applied here and again in startPlayer
     * after each release.
     */
    init {
        yogaPlayerHelper.apply {
            enableZoom()
            enableRepeatOne()
            enableAutoPlay()
        }
        wombPlayerHelper.apply {
            enableZoom()
            enableRepeatOne()
            enableAutoPlay()
        }
    }

    /**
     * With the list from createPaywallCards, positions 1 (womb) and 3 (yoga) get PLAYER_ITEM_TYPE
     * and the other six get CARD_ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            cards[position].isWomb || cards[position].isYoga -> PLAYER_ITEM_TYPE
            else -> CARD_ITEM_TYPE
        }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PLAYER_ITEM_TYPE -> PlayerCardViewHolder(
                BellyItemPaywallCardPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> PaywallCardViewHolder(
                BellyItemPaywallCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    /**
     * Both holder classes implement ICardViewHolder, so every holder this adapter creates receives
     * its card here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ICardViewHolder)?.bindData(cards[position])
    }

    /**
     * Each event looks up the yoga holder afresh; if that position has no laid-out holder, the
     * event is ignored.
     */
    private val yogaCallback = object : MediaPlayerHelper.PlayerCallback {
        override fun onVisibilityChanges(visibility: Int) {
        }

        // READY while playing shows the video; READY while paused and ENDED show the static image;
        // other states such as buffering leave the views unchanged.
        override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
            Timber.d("#player Yoga onPlayerStateChanged, state: $playbackState, play: $playWhenReady")
            when (val holder = findPlayerViewHolder(false)) {
                is PlayerCardViewHolder -> {
                    if (playbackState == Player.STATE_READY && playWhenReady) {
                        holder.changePlayerState(true)
                    } else if (playbackState == Player.STATE_READY && !playWhenReady) {
                        holder.changePlayerState(false)
                    } else if (playbackState == Player.STATE_ENDED) {
                        holder.changePlayerState(false)
                    }
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {/* no op */
        }

        // Shows the player view once the first frame has been drawn.
        override fun onFirstFrameRender() {
            when (val holder = findPlayerViewHolder(false)) {
                is PlayerCardViewHolder -> {
                    holder.changePlayerState(true)
                }
            }
        }

        // Hides the video and releases the yoga helper; the release happens only when the holder
        // is found.
        override fun onLoadError(error: Exception?) {
            Timber.e(error, "#player Yoga error")
            when (val holder = findPlayerViewHolder(false)) {
                is PlayerCardViewHolder -> {
                    holder.changePlayerState(false)

                    yogaPlayerHelper.apply {
                        release()
                    }
                }
            }
        }

    }

    /**
     * Same logic as yogaCallback, but it targets the womb holder and the womb helper.
     */
    private val wombCallback = object : MediaPlayerHelper.PlayerCallback {
        override fun onVisibilityChanges(visibility: Int) {
        }

        override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
            Timber.d("#player Womb onPlayerStateChanged, state: $playbackState, play: $playWhenReady")
            when (val holder = findPlayerViewHolder(true)) {
                is PlayerCardViewHolder -> {
                    if (playbackState == Player.STATE_READY && playWhenReady) {
                        holder.changePlayerState(true)
                    } else if (playbackState == Player.STATE_READY && !playWhenReady) {
                        holder.changePlayerState(false)
                    } else if (playbackState == Player.STATE_ENDED) {
                        holder.changePlayerState(false)
                    }
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {/* no op */
        }

        override fun onFirstFrameRender() {
            when (val holder = findPlayerViewHolder(true)) {
                is PlayerCardViewHolder -> holder.changePlayerState(true)
            }
        }

        override fun onLoadError(error: Exception?) {
            Timber.e(error, "#player Womb error")
            when (val holder = findPlayerViewHolder(true)) {
                is PlayerCardViewHolder -> {
                    holder.changePlayerState(false)

                    wombPlayerHelper.apply {
                        release()
                    }
                }
            }
        }
    }

    /**
     * Linear scan returning the first matching index, or -1 if none matches; for the default list,
     * true gives 1 and false gives 3.
     */
    private fun findPlayerPosition(isWomb: Boolean): Int {
        cards.forEachIndexed { index, card ->
            if (if (isWomb) card.isWomb else card.isYoga) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns null when no matching card exists, or when RecyclerView has no holder laid out for
     * that position, for example after it has scrolled out of view.
     */
    private fun findPlayerViewHolder(isWomb: Boolean): RecyclerView.ViewHolder? {
        val position = findPlayerPosition(isWomb)
        return if (position > -1) {
            recyclerView.findViewHolderForAdapterPosition(position)
        } else null

    }

    interface ICardViewHolder {
        fun bindData(card: Card)
    }

    /**
     * Static card holder; the title is white when isWhite is set and belly_black2 otherwise.
     */
    inner class PaywallCardViewHolder(private val binding: BellyItemPaywallCardBinding) :
        RecyclerView.ViewHolder(binding.root),
        ICardViewHolder {
        override fun bindData(card: Card) {
            binding.card.setImageResource(card.background)
            binding.icon.setImageResource(card.icon)
            binding.title.setText(card.text)

            // The colour is resolved through the item's context so the theme's resources are used.
            val color = if (card.isWhite) R.color.belly_white else R.color.belly_black2
            binding.title.setTextColor(ContextCompat.getColor(itemView.context, color))
        }
    }

    inner class PlayerCardViewHolder(private val binding: BellyItemPaywallCardPlayerBinding) :
        RecyclerView.ViewHolder(binding.root),
        ICardViewHolder {

        /**
         * These fields are copied from the card in bindData so startPlayer knows the URL and the
         * helper to use; an unbound holder keeps null and false and never starts playback.
         */
        private var videoUrl: String? = null
        var isWomb: Boolean = false
        var isYoga: Boolean = false

        override fun bindData(card: Card) {
            videoUrl = card.video
            isWomb = card.isWomb
            isYoga = card.isYoga

            binding.card.setImageResource(card.background)
            binding.icon.setImageResource(card.icon)
            binding.title.setText(card.text)

            val color = if (card.isWhite) R.color.belly_white else R.color.belly_black2
            binding.title.setTextColor(ContextCompat.getColor(itemView.context, color))
        }

        /**
         * Switches views by alpha only, so both stay in the layout; true shows the video, false
         * shows the card image.
         */
        fun changePlayerState(visible: Boolean) {
            binding.playerView.alpha = if (visible) 1f else 0f
            binding.card.alpha = if (visible) 0f else 1f
        }

        /**
         * Returns early when the card has no video. Otherwise it releases the matching helper
         * before starting, so a reattached holder restarts from a fresh player bound to its own
         * playerView and callback.
         */
        fun startPlayer() {
            val url = videoUrl ?: return

            if (isWomb) {
                Timber.d("#player adapter startPlayer Womb, position: $absoluteAdapterPosition")
                wombPlayerHelper.apply {
                    release()
                    enableAutoPlay()
                    enableRepeatOne()
                    startPlayback(url, binding.playerView, wombCallback)
                }
            }
            if (isYoga) {
                Timber.d("#player adapter startPlayer Yoga, position: $absoluteAdapterPosition")
                yogaPlayerHelper.apply {
                    release()
                    enableAutoPlay()
                    enableRepeatOne()
                    startPlayback(url, binding.playerView, yogaCallback)
                }
            }
        }

        /**
         * Releases only the helper that matches this holder's flags, then shows the static image
         * again.
         */
        fun stopPlayer() {
            Timber.d("#player adapter stopPlayer, position: $absoluteAdapterPosition")
            if (isWomb) wombPlayerHelper.releaseKeepingState(false)
            if (isYoga) yogaPlayerHelper.releaseKeepingState(false)
            changePlayerState(false)
        }
    }

    /**
     * True when the position lies between the LinearLayoutManager's first and last visible items,
     * for example 1 in 0..2; false when the layout manager is missing or of another type.
     */
    private fun isVisible(adapterPosition: Int): Boolean {
        Timber.d("#paywall isVisible: $adapterPosition")
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        var isVisible = false
        layoutManager?.let {
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            val endPosition = layoutManager.findLastVisibleItemPosition()

            Timber.d("#paywall isVisible: $adapterPosition, first: $startPosition, last: $endPosition")
            if (adapterPosition in startPosition..endPosition) {
                isVisible = true
            }
        }
        return isVisible
    }

    /**
     * Starts each player holder that is currently laid out; isVisible is evaluated and logged for
     * its position, and startPlayer runs whichever way it answers.
     */
    fun onStart() {
        findPlayerViewHolder(true)?.let {
            val position = findPlayerPosition(true)
            (it as? PlayerCardViewHolder)?.apply {
                if (isVisible(position)) {
                    startPlayer()
                } else {
                    startPlayer()
                }
            }
        }

        findPlayerViewHolder(false)?.let {
            val position = findPlayerPosition(false)
            (it as? PlayerCardViewHolder)?.apply {
                if (isVisible(position)) {
                    startPlayer()
                } else {
                    startPlayer()
                }
            }
        }
    }

    /**
     * Releases both helpers whether or not their holders exist; the holders' alpha state is left
     * as it is.
     */
    fun onStop() {
        yogaPlayerHelper.releaseKeepingState(false)
        wombPlayerHelper.releaseKeepingState(false)
    }

    /**
     * Playback begins whenever a video card enters the window, including on first layout.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Timber.d("#test onViewAttachedToWindow")
        if (holder is PlayerCardViewHolder) {
            holder.startPlayer()
        }
    }

    /**
     * Detaching a video card stops its helper and restores the card image, so scrolling the card
     * away ends its playback.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Timber.d("#test onViewDetachedFromWindow")
        if (holder is PlayerCardViewHolder) {
            holder.stopPlayer()
        }
    }
}
