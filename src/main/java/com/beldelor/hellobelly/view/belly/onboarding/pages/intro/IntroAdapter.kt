package com.beldelor.hellobelly.view.belly.onboarding.pages.intro

import android.graphics.drawable.AnimationDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Pages of the Belly intro. A video page loops its clip from the app assets through one shared
 * player, so only the selected video page plays. A static page has no video and shows a frame
 * animation instead.
 */
class IntroAdapter(playerManager: ExoPlayerManager) : PagerAdapter() {

    companion object {
        private const val FILE_FORMAT = "file:///android_asset/intro/belly/%s"

        private val pages = listOf(
            Page(R.string.belly_intro_title_page_1, "intro_1.mp4"),
            Page(R.string.belly_intro_title_page_2, "intro_2.mp4"),
            Page(R.string.belly_intro_title_page_3, null)
        )
    }

    private val playerHelper = MediaPlayerHelper.create(playerManager)
    private val views = SparseArray<View>()
    private var selectedPosition = 0

    init {
        playerHelper.enableZoom()
        playerHelper.enableRepeatOne()
        playerHelper.enableAutoPlay()
    }

    override fun getCount() = pages.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.belly_layout_intro_page, container, false)
        val page = pages[position]
        view.findViewById<TextView>(R.id.tv_page_title).setText(page.titleRes)
        view.findViewById<View>(R.id.player_view_intro).visibility = if (isStaticPage(position)) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.iv_preview_intro).visibility = if (isStaticPage(position)) View.VISIBLE else View.GONE
        views.put(position, view)
        container.addView(view)
        // The pager selects its first page without onPageSelected, so that page starts here once
        // its view exists.
        if (position == selectedPosition) {
            if (isStaticPage(position)) startAnimation() else startPlayer(position)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (position == selectedPosition) playerHelper.release()
        container.removeView(obj as View)
        views.remove(position)
    }

    fun isStaticPage(position: Int) = pages[position].videoName == null

    /**
     * Playback of the previous page is dropped; the new page starts from its beginning.
     */
    fun startPlayer(position: Int) {
        playerHelper.release()
        selectedPosition = position
        val page = pages[position]
        views[position]?.let { view ->
            playerHelper.startPlayback(String.format(FILE_FORMAT, page.videoName),
                view.findViewById<PlayerView>(R.id.player_view_intro), null)
        }
    }

    /**
     * The position is kept, so resumePlayer continues where this stopped.
     */
    fun stopPlayer() {
        playerHelper.releaseKeepingState(true)
    }

    fun resumePlayer() {
        if (!playerHelper.isPlaying && !isStaticPage(selectedPosition)) {
            views[selectedPosition]?.let { view ->
                playerHelper.startPlayback(String.format(FILE_FORMAT, pages[selectedPosition].videoName),
                    view.findViewById<PlayerView>(R.id.player_view_intro), null)
            }
        }
    }

    fun startAnimation() {
        forEachAnimation { it.start() }
    }

    fun stopAnimation() {
        forEachAnimation { it.stop() }
    }

    private fun forEachAnimation(action: (AnimationDrawable) -> Unit) {
        for (i in 0 until views.size()) {
            (views.valueAt(i).findViewById<ImageView>(R.id.iv_preview_intro).drawable as? AnimationDrawable)?.let(action)
        }
    }

    private data class Page(@param:StringRes val titleRes: Int, val videoName: String?)
}
