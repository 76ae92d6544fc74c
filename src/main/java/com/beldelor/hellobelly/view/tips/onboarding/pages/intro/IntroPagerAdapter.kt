/*
 * Supplies the intro pager's pages from a fixed list of five, each inflated with a preview image,
 * icon and title. One shared MediaPlayerHelper plays a single page's asset video at a time.
 * selectedPosition records which page owns the player, and views maps positions to the page views
 * currently instantiated, so startPlayer and the player callbacks can find them. When the player
 * renders its first frame or becomes ready, the preview fades out and the player view fades in.
 * Pausing, releasing or switching pages fades them back. The fragment drives this through
 * startPlayer and the lifecycle methods.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.intro

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.extensions.showHideWithAlphaAnimation
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import timber.log.Timber

class IntroPagerAdapter(
    playerManager: ExoPlayerManager
) : PagerAdapter(), MediaPlayerHelper.PlayerCallback {

    companion object {
        private const val FILE_FORMAT = "file:///android_asset/intro/tips/%s"

        /**
         * Pager positions follow list order, not the resource suffixes, so position 3 uses the
         * page_5 resources.
         */
        private val pages = listOf(
            Page(
                R.string.tips_activity_intro_title_page_1,
                R.string.tips_activity_intro_text_page_1,
                R.drawable.ic_emoji_feed_selected,
                R.drawable.tips_intro_1,
                "\uD83C\uDF7C",
                "intro_1.mp4"
            ),
            Page(
                R.string.tips_activity_intro_title_page_2,
                R.string.tips_activity_intro_text_page_2,
                R.drawable.ic_emoji_game_selected,
                R.drawable.tips_intro_2,
                "\uD83D\uDD79",
                "intro_2.mp4"
            ),
            Page(
                R.string.tips_activity_intro_title_page_3,
                R.string.tips_activity_intro_text_page_3,
                R.drawable.ic_emoji_sleep_selected,
                R.drawable.tips_intro_3,
                "\uD83D\uDE34",
                "intro_3.mp4"
            ),
            Page(
                R.string.tips_activity_intro_title_page_5,
                R.string.tips_activity_intro_text_page_5,
                R.drawable.ic_emoji_snack_selected,
                R.drawable.tips_intro_5,
                "\uD83C\uDF6A",
                "intro_5.mp4"
            ),
            Page(
                R.string.tips_activity_intro_title_page_7,
                R.string.tips_activity_intro_text_page_7,
                R.drawable.ic_emoji_baby_selected,
                R.drawable.tips_intro_7,
                "\uD83D\uDC76",
                "intro_7.mp4"
            )
        )
    }

    private val playerHelper = MediaPlayerHelper.create(playerManager)
    /**
     * Holds only instantiated pages. Looking up a destroyed position returns null, which the
     * null-safe callers skip.
     */
    private val views = SparseArray<View>()
    /**
     * Starts at 0, so instantiating page 0 begins playback without any selection event.
     */
    private var selectedPosition = 0

    /**
     * Kept so that destroyItem and onStopPlayer can cancel running fades. Each changePlayerState
     * call overwrites them.
     */
    private var previewImageAnimator: ViewPropertyAnimator? = null
    private var playerViewImageAnimator: ViewPropertyAnimator? = null

    /**
     * Applied once and used for every later startPlayback call.
     */
    init {
        playerHelper.enableZoom()
        playerHelper.enableRepeatOne()
        playerHelper.enableAutoPlay()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            // Playback stops only when the destroyed page is the one playing. Destroying a
            // neighbour leaves it running, and any exception is logged rather than rethrown.
            if (selectedPosition == position) {
                playerHelper.release()
            }
            previewImageAnimator?.cancel()
            playerViewImageAnimator?.cancel()
            views.remove(position)
            container.removeView(obj as View)
        } catch (exception: Exception) {
            Timber.e(exception, "#error intro destroy item")
        }
    }

    override fun getCount() = pages.size

    fun getPageText(context: Context, position: Int): String {
        val page = pages[position]
        val emoji = page.emoji

        // A null or empty emoji uses the text without a format argument. Otherwise the emoji fills
        // the text's format argument.
        return if (emoji.isNullOrEmpty()) {
            context.getString(page.textIdRes)
        } else {
            context.getString(page.textIdRes, emoji)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        // The view is not attached during inflation. It is added below and registered in views
        // before startPlayer runs, because startPlayer looks it up there.
        val view = layoutInflater.inflate(R.layout.tips_layout_into_page, container, false)
        val page = pages[position]

        view.findViewById<ImageView>(R.id.iv_preview_intro)?.setImageResource(page.previewResId)
        view.findViewById<ImageView>(R.id.iv_page_icon)?.setImageResource(page.iconResId)
        view.findViewById<TextView>(R.id.tv_page_title)?.setText(page.titleIdRes)
        views.put(position, view)
        container.addView(view)
        // Covers the first page and a selected page that is re-instantiated after being destroyed.
        if (selectedPosition == position) {
            startPlayer(position)
        }
        return view
    }

    fun isLastPosition(position: Int): Boolean {
        return position == count - 1
    }

    /**
     * instantiateItem returns the page view itself, so the key is compared by equality with the
     * view.
     */
    override fun isViewFromObject(view: View, obj: Any) = obj is View && view == obj

    override fun onFirstFrameRender() {
        changePlayerState(views[selectedPosition], true)
    }

    override fun onLoadError(error: Exception?) {
        Timber.e(error, "#intro player onLoadError")
        // The same page is released and then started again.
        onPausePlayer()
        startPlayer(selectedPosition)
    }

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    /**
     * Brings the preview back before releasing the player. onResumePlayer restarts playback later.
     */
    fun onPausePlayer() {
        changePlayerState(views[selectedPosition], false)
        playerHelper.release()
    }

    override fun onPlayerStateChanged(state: Int, isReady: Boolean) {
        if (state == Player.STATE_READY && isReady) {
            changePlayerState(views[selectedPosition], true)
        }
    }

    fun onResumePlayer() {
        // Restarts only when nothing is playing and the selected page's view still exists.
        if (!playerHelper.isPlaying && views[selectedPosition] != null) {
            startPlayer(selectedPosition)
        }
    }

    fun onStopPlayer() {
        // Only stops the fades. Releasing the player is left to onPausePlayer.
        previewImageAnimator?.cancel()
        playerViewImageAnimator?.cancel()
    }

    override fun onVisibilityChanges(visibility: Int) = Unit

    /**
     * The order matters: the old page is hidden while selectedPosition still points to it, and
     * then the new position is stored. If that page is not instantiated yet, instantiateItem
     * starts it later.
     */
    fun startPlayer(position: Int) {
        playerHelper.release()
        changePlayerState(views[selectedPosition], false)
        selectedPosition = position

        views[position]?.let { view ->
            val page = pages[position]
            val playerView = view.findViewById<PlayerView>(R.id.player_view_intro)
            val fileName = String.format(FILE_FORMAT, page.videoName)

            playerHelper.startPlayback(fileName, playerView!!, this)
        }
    }

    private fun changePlayerState(view: View?, showPlayer: Boolean) {
        // A null view does nothing. showPlayer true fades the preview out and the player in, and
        // false does the reverse.
        view?.run {
            val previewImage = findViewById<View>(R.id.iv_preview_intro)
            previewImageAnimator = previewImage?.showHideWithAlphaAnimation(100, !showPlayer)
            val playerView = findViewById<View>(R.id.player_view_intro)
            playerViewImageAnimator = playerView?.showHideWithAlphaAnimation(100, showPlayer)
        }
    }

    /**
     * Only the position in pages identifies a page. videoName fills FILE_FORMAT, and emoji is the
     * optional format argument for the text.
     */
    private data class Page(
        @param:StringRes var titleIdRes: Int,
        @param:StringRes var textIdRes: Int,
        @param:DrawableRes val iconResId: Int,
        @param:DrawableRes val previewResId: Int,
        val emoji: String?,
        val videoName: String?
    )
}
