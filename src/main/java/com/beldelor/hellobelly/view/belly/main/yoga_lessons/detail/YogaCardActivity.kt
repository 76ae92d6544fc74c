/*
 * Shows one trimester's yoga videos as horizontal pages, one page snapped at a time, with a
 * header, a row of page markers, a countdown bar and a description sheet. The presenter pushes the
 * lessons, the duration, the time left and next-exercise events into the view methods here. The
 * activity keeps a 1-based currentVideoPosition, while the adapter and the scroller use 0-based
 * indices, so each call between them subtracts or adds one. Every settled scroll selects the page
 * in the adapter and redraws the header and markers through videoSyncAction. The @State fields are
 * written to and read from a Bundle across recreation, and onPause stores the player state before
 * releasing it so onResume can seek back.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyYogaCardBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.views.belly.PageItemView
import com.evernote.android.state.State
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class YogaCardActivity : MvpActivity<ActivityBellyYogaCardBinding, IYogaCardView, YogaCardPresenter>(), IYogaCardView, IVideoPlayerCallback {
    override val bindingInflater: (LayoutInflater) -> ActivityBellyYogaCardBinding = ActivityBellyYogaCardBinding::inflate

    @Inject
    lateinit var playerManager: ExoPlayerManager

    @Inject
    lateinit var preferencesBelly: GeneralAppPreferences

    /**
     * Built in initViews, so every presenter callback that touches it must come after initViews.
     */
    private lateinit var adapter: VideoPlayerPagerAdapter
    private lateinit var pagerSnapHelper: PagerSnapHelper
    /**
     * One smooth scroller is reused for every page change; SNAP_TO_END aligns the target page to
     * the end of the list, and each use sets a new targetPosition first.
     */
    private lateinit var videosPagerScroller: LinearSmoothScroller
    /**
     * Holds the single running animation on pbLeftTime, so it can be cancelled before a new one
     * starts, on an exercise change and in onStop.
     */
    private var progressAnimator: ObjectAnimator? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    /**
     * When true, the arrow hint plays once after the lessons arrive and is then reset, so a saved
     * and restored state does not replay it.
     */
    @State
    var showAnimation = false

    /**
     * Page number passed in at launch, 1-based and 1 by default; the header of a non-pro account
     * always shows this number.
     */
    @State
    var videoPosition = 0

    @State
    var lessonId: Long = 0

    @State
    var trimester: Int = 0

    @State
    var lessonToday: Boolean = false // True when opened as today's lesson

    @State
    var lessonsAtTrimester: Int = 0

    /**
     * 1-based number of the page on screen; the adapter index is this minus one, so page index 0
     * is stored as 1.
     */
    @State
    var currentVideoPosition = 0

    @State
    var isVideoPlaying = false

    /**
     * Player position read from the adapter in onPause; 0 means nothing was saved.
     */
    @State
    var videoResumePosition = 0L

    @State
    var lessonDuration = 0L

    override fun initComponent(component: ActivityComponent) {
        component.injectYogaCardActivity(this)
    }

    /**
     * The key depends only on the trimester, so screens for different lessons of the same
     * trimester get the same code.
     */
    override val presenterCode: Int get() = "belly::yoga_card_$trimester".hashCode()

    override fun createPresenter(): YogaCardPresenter = YogaCardPresenter(trimester, lessonId, lessonToday)

    override val view: YogaCardActivity = this

    /**
     * A missing extra falls back to 1 for id, trimester and position. The today-lesson opener
     * passes neither trimester nor position, so both become 1. With a null bundle the current
     * field values are kept.
     */
    override fun initArgs(bundle: Bundle?) {
        if (bundle != null) {
            lessonId = bundle.getLong(EXTRA_LESSON_ID, 1)
            trimester = bundle.getInt(EXTRA_TRIMESTER, 1)
            videoPosition = bundle.getInt(EXTRA_LESSON_POSITION, 1)
            lessonToday = bundle.getBoolean(EXTRA_LESSON_TODAY, false)
            currentVideoPosition = videoPosition
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEventWithParam("yoga_lesson_open", "id", lessonId)
        adapter = VideoPlayerPagerAdapter(playerManager, binding.rvLessons, this)

        binding.rvLessons.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Returning true from canReuseUpdatedViewHolder makes change animations keep the existing
        // ViewHolder instead of animating a second copy, so a view showing video is not swapped
        // out on an item update.
        binding.rvLessons.itemAnimator = null
        binding.rvLessons.itemAnimator = object : DefaultItemAnimator() {
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
        }
        binding.rvLessons.adapter = adapter
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so it is cleared first.
        binding.rvLessons.onFlingListener = null
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvLessons)
        binding.rvLessons.addOnScrollListener(VideoPagerScrollListener())
        videosPagerScroller = object : LinearSmoothScroller(this@YogaCardActivity) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_END
        }
        // Posted so the coordinator has been measured; the sheet is then capped at half its
        // height, for example 1800 px gives 900 px.
        binding.coordinatorView.post {
            binding.bottomSheetText.setMaxHeight(binding.coordinatorView.height / 2)
        }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetText)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Stores the count for the header, fills the adapter and redraws. On the next frame, once the
     * pages exist, it either resumes playback at the saved position or scrolls to the current
     * page; for example currentVideoPosition 3 targets adapter index 2.
     */
    override fun showLessonsAtTrimester(lessons: List<BellyYogaLesson>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#yoga_card showLessonsAtTrimester size: ${lessons.size}")
        }
        lessonsAtTrimester = lessons.size
        adapter.update(lessons)
        if (showAnimation) {
            animateArrow()
            showAnimation = false
        }
        videoSyncAction()
        binding.rvLessons.post {
            if (isVideoPlaying && videoResumePosition != 0L) {
                adapter.setStartedPosition(currentVideoPosition - 1, videoResumePosition, true)
            } else {
                scrollVideosTo(currentVideoPosition - 1)
            }
        }
    }

    /**
     * After a 1650 ms delay, six chained steps bounce the arrow: 200 + 4 × 400 + 200 = 2000 ms in
     * all. The last step goes back to scale 1 and offset 0, so the arrow ends at rest.
     */
    private fun animateArrow() {
        binding.coordinatorView.postDelayed({
            ViewCompat.animate(binding.arrowIcon).scaleX(0.9f).scaleY(0.9f).translationY(30f).setDuration(200).withEndAction {
                ViewCompat.animate(binding.arrowIcon).scaleX(1.1f).scaleY(1.1f).translationY(-40f).setDuration(400).withEndAction {
                    ViewCompat.animate(binding.arrowIcon).scaleX(0.9f).scaleY(0.9f).translationY(30f).setDuration(400).withEndAction {
                        ViewCompat.animate(binding.arrowIcon).scaleX(1.1f).scaleY(1.1f).translationY(-40f).setDuration(400).withEndAction {
                            ViewCompat.animate(binding.arrowIcon).scaleX(0.9f).scaleY(0.9f).translationY(30f).setDuration(400).withEndAction {
                                ViewCompat.animate(binding.arrowIcon).scaleX(1f).scaleY(1f).translationY(0f).setDuration(200).start()
                            }.start()
                        }.start()
                    }.start()
                }.start()
            }.start()
        }, TIME_BEFORE_NOTIVE_ANIMATION)

    }

    override fun setDescription(description: String) {
        binding.descriptionText.text = description.cleanText()
    }

    override fun updateProStatus(isPro: Boolean) {
        adapter.updateProStatus(isPro)
    }

    /**
     * Durations are milliseconds here, and the bar's maximum is that value as an Int.
     */
    override fun setDuration(duration: Long) {
        lessonDuration = duration
        binding.pbLeftTime.max = duration.toInt()
    }

    /**
     * The left text shows the elapsed time and the right text the remaining time, while the bar
     * shows the remaining part. For example, duration 60000 and timeLeft 45000 give "00:15",
     * "00:45" and a bar at 45000 of 60000.
     */
    override fun updateTimeLeft(timeLeft: Long) {
        binding.timeLeftText.text = (lessonDuration - timeLeft).getMinutestAndSeconds()
        binding.totalTimeText.text = timeLeft.getMinutestAndSeconds()

        setProgressAnimate(binding.pbLeftTime, timeLeft.toInt())
    }

    override fun showVideoError() {
        Toast.makeText(this, R.string.belly_error_video_lesson_cannot_load_video_file, Toast.LENGTH_SHORT).show()
    }

    /**
     * nextVideoPosition is a 0-based adapter index, so it is stored plus one. Clearing the resume
     * state keeps onResume from seeking into the finished video. Only a pro account moves on, and
     * only when the index is still inside the list; at the last page nothing scrolls.
     */
    override fun moveToNextExercise(nextVideoPosition: Int) {
        currentVideoPosition = nextVideoPosition + 1
        videoResumePosition = 0
        isVideoPlaying = false
        showHideElements(View.VISIBLE)
        progressAnimator?.cancel()
        binding.pbLeftTime.progress = 0
        if (preferencesBelly.hasProAccount()) {
            if (nextVideoPosition < adapter.itemCount) {
                videoSyncAction()
                scrollVideosTo(nextVideoPosition)
            }
        }
    }

    /**
     * Fullscreen flags are set again before every touch reaches the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideStatusBar()
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        adapter.release(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        hideStatusBar()
        // The player released in onPause is built again here.
        // Zero means nothing saved, so the player is not repositioned.
        if (videoResumePosition != 0L) {
            binding.rvLessons.post {
                adapter.setStartedPosition(currentVideoPosition - 1, videoResumePosition, isVideoPlaying)
            }
        }
    }

    /**
     * Saves before super.onPause so the adapter is read before its player is released.
     */
    override fun onPause() {
        savePlayerPosition()
        super.onPause()
    }

    /**
     * The screen stays on only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        progressAnimator?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }

    private fun hideStatusBar() {
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Reads the playing flag and the position before calling release; release is the last step.
     */
    private fun savePlayerPosition() {
        isVideoPlaying = adapter.isVideoPlaying
        videoResumePosition = adapter.resumePosition
        adapter.release(true)
    }

    /**
     * When a scroll settles, takes the snapped page, stores its 1-based number and selects it.
     * scrollVideosTo does not scroll again here, because the snapped page already matches the
     * target.
     */
    private inner class VideoPagerScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView.layoutManager != null) {
                    val snap = pagerSnapHelper.findSnapView(recyclerView.layoutManager!!)
                    if (snap != null) {
                        val position = binding.rvLessons.getChildAdapterPosition(snap)
                        if (position != RecyclerView.NO_POSITION) {
                            currentVideoPosition = position + 1
                            scrollVideosTo(position)
                            videoSyncAction()
                        }
                    }
                }
            }
        }

    }

    /**
     * Smooth-scrolls only when the snapped page differs from the target, but in both cases it
     * selects the target and shows the controls on the next frame. With no snapped view, for
     * example an empty list, nothing is selected.
     */
    private fun scrollVideosTo(position: Int) {
        val layoutManager = binding.rvLessons.layoutManager
        if (layoutManager != null) {
            val snap = pagerSnapHelper.findSnapView(layoutManager)
            if (snap != null) {
                if (binding.rvLessons.getChildLayoutPosition(snap) != position) {
                    videosPagerScroller.targetPosition = position
                    layoutManager.startSmoothScroll(videosPagerScroller)
                }
                binding.rvLessons.post {
                    adapter.setSelectedPosition(position)
                    showHideElements(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Hiding also collapses an expanded description sheet. The arrow becomes INVISIBLE instead of
     * GONE, so it keeps its place in the layout; any exception from the sheet is only logged.
     */
    override fun showHideElements(visibility: Int) {
        binding.cardsLayout.visibility = visibility
        binding.pbLeftTime.visibility = visibility
        binding.exerciseHeader.visibility = visibility
        binding.timeLeftText.visibility = visibility
        binding.bottomSheetText.post {
            try {
                if (visibility == View.GONE && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } catch (e: java.lang.Exception) {
                Timber.d(e)
            }
            binding.arrowIcon.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Animates linearly over 300 ms from the bar's current progress to the target, cancelling the
     * previous animation so the two do not fight over the bar.
     */
    private fun setProgressAnimate(bar: ProgressBar, progressTo: Int) {
        progressAnimator?.cancel()
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", bar.progress, progressTo)
        progressAnimator?.duration = 300
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.start()
    }

    /**
     * Milliseconds become whole minutes and seconds, for example 125000 gives "02:05". Minutes are
     * not capped, so 3600000 gives "60:00".
     */
    private fun Long.getMinutestAndSeconds(): String = String.format(Locale.getDefault(), "%02d:%02d",
            TimeUnit.MILLISECONDS.toSeconds(this) / 60,
            TimeUnit.MILLISECONDS.toSeconds(this) % 60)

    /**
     * A pro account sees the page on screen, and other accounts see the page passed at launch,
     * each out of lessonsAtTrimester.
     */
    private fun updateHeader() {
        val exerciseNumber = if (preferencesBelly.hasProAccount()) currentVideoPosition else videoPosition
        binding.titleText.text = getString(com.beldelor.hellobelly.R.string.belly_header_exercise_format, exerciseNumber, lessonsAtTrimester)
    }

    /**
     * Rebuilds the row of markers with one per adapter item, marking index currentVideoPosition −
     * 1 and flagging the last one; an empty adapter leaves the row empty.
     */
    private fun updateYogaExercise() {
        val exercisePosition = currentVideoPosition - 1
        val exerciseLen = adapter.itemCount
        binding.cardsLayout.removeAllViews()
        for (i in 0 until exerciseLen) {
            binding.cardsLayout.addView(PageItemView(this, i == exercisePosition, i == exerciseLen - 1))
        }
    }

    private fun videoSyncAction() {
        updateYogaExercise()
        updateHeader()
    }

    companion object {
        private const val EXTRA_LESSON_ID = "extra::lesson_id"
        private const val EXTRA_LESSON_POSITION = "extra::lesson_position"
        private const val EXTRA_LESSON_TODAY = "extra::lesson_today"
        private const val EXTRA_TRIMESTER = "extra::trimester"
        private const val TIME_BEFORE_NOTIVE_ANIMATION = 1650L

        fun openScreen(context: Context, lessonId: Long, position: Int, trimester: Int) {
            context.startActivity(Intent(context, YogaCardActivity::class.java)
                    .putExtra(EXTRA_TRIMESTER, trimester)
                    .putExtra(EXTRA_LESSON_POSITION, position)
                    .putExtra(EXTRA_LESSON_ID, lessonId))
        }

        /**
         * Opens the screen as today's lesson without trimester or position, so initArgs sets both
         * to 1.
         */
        fun openScreen(context: Context, lessonId: Long) {
            context.startActivity(Intent(context, YogaCardActivity::class.java)
                    .putExtra(EXTRA_LESSON_ID, lessonId)
                    .putExtra(EXTRA_LESSON_TODAY, true))
        }
    }
}
