/*
 * Shows one category of sounds as a two-column grid filled by the presenter, and turns the user's
 * taps into audio events on the RxBus. Tapping a stopped sound opens a timer bottom sheet; its
 * callback sends the chosen event, keeps the chosen time and counts the play in preferences. The
 * presenter reports play state and timer ticks back through updateSoundState and updateTimer,
 * which post their adapter changes to the recycler's queue. A frame-animation loader runs until
 * showSounds arrives, restarts in onStart while still visible and stops in onStop. The selected
 * sound, timer time, update flag and category are kept across state restore by @State.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsSoundCategoryBinding
import com.beldelor.hellobelly.extensions.isVisible
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.rxbus.AudioActionEvent
import com.beldelor.hellobelly.rxbus.AudioScreenStartEvent
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.RxEvent
import com.beldelor.hellobelly.rxbus.UpdateTimerAudioActionEvent
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.evernote.android.state.State

import io.realm.RealmResults

import timber.log.Timber

class CategorySoundsFragment : MvpFragment<FragmentTipsSoundCategoryBinding, ICategorySoundsView, CategorySoundsPresenter>(),
    ICategorySoundsView, IMainSubScreenView, CategorySoundsAdapter.ISoundListener, TimerBottomDialogFragment.IOnTimerSelectedCallback {

    companion object {
        private const val ARG_CATEGORY = "arg::category"

        /**
         * The category travels in the arguments; initArgs reads it back, and Bundle.getString
         * gives "newborn" when the key is missing or holds null.
         */
        fun newInstance(category: String?): CategorySoundsFragment {
            return CategorySoundsFragment()
                .apply {
                    val bundle = Bundle()
                    bundle.putString(ARG_CATEGORY, category)
                    arguments = bundle
                }
        }

        private const val ANIMATION_DURATION = 50
        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16
    }

    private lateinit var adapter: CategorySoundsAdapter

    private var linearLayoutManager: LinearLayoutManager? = null
    lateinit var rxBus: RxBus
    lateinit var preferences: TipsAppPreferences

    private var bottomDialog: TimerBottomDialogFragment? = null
    /**
     * Set when a sound is picked to play and cleared when it is stopped; onStart resends an
     * AudioScreenStartEvent for it.
     */
    @State var selectedSoundId: Long? = null
    /**
     * Last known remaining time, used to seed the adapter's timer when a playing state arrives.
     */
    @State var timerTime : Long? = null
    @State var updateTimer: Boolean = false
    @State var soundCategory: String = "newborn"


    private var animationLoader: AnimationDrawable? = null

    override val mvpView: CategorySoundsFragment get() = this
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsSoundCategoryBinding get() =
        FragmentTipsSoundCategoryBinding::inflate

    override fun createPresenter() = CategorySoundsPresenter(soundCategory)

    /**
     * Keyed by the category string, so each category asks for its own presenter code.
     */
    override val presenterCode: Int get() {
        return "tips::sounds_$soundCategory".hashCode()
    }

    override fun initArgs(bundle: Bundle?) {
        bundle?.let {
            soundCategory = it.getString(ARG_CATEGORY, "newborn")
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectCategorySoundsFragment(this)
    }

    override fun initViews() {
        adapter = CategorySoundsAdapter(this)
        val padding = ViewUtils.dpToPxInt(resources, DP_16)

        binding.soundsRecycler.apply {
            itemAnimator = DefaultItemAnimator()
            // The grid manager is kept through its LinearLayoutManager type so
            // isScrollPositionOnTop can ask for the first fully visible item.
            layoutManager = GridLayoutManager(requireContext(), COLUMNS_COUNT).also { linearLayoutManager = it }
            layoutAnimation = android.view.animation.AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom)
            // The 16 dp spacing is converted to pixels once and shared by both columns.
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, padding, true))
            adapter = this@CategorySoundsFragment.adapter
        }

        binding.ivProgressLoader.setVisible(true)
        startAnimation()
    }

    override fun isScrollPositionOnTop(): Boolean {
        // Before initViews the manager is null, so null == 0 is false and the list never counts as
        // on top.
        val listOnTop = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
        return listOnTop && binding.soundsRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun moveToPosition(position: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sound_category moveToPosition: $position")
        }
        // Scrolls one item before the given position, e.g. position 5 scrolls to item 4.
        binding.soundsRecycler.smoothScrollToPosition(position - 1)
    }

    override fun onSoundClick(isPlaying: Boolean, soundId: Long?) {
        if (isPlaying) {
            selectedSoundId = null
            // Stopping a playing sound sends a stop action; soundId!! throws if the adapter passed
            // null.
            rxBus.sendEvent(AudioActionEvent(false, soundId!!, null))
        } else {
            selectedSoundId = soundId
            // A fresh play always opens the dialog in new-play mode rather than update mode.
            updateTimer = false
            showTimerDialog()
        }
    }

    override fun onSoundLockClick() {
        // A locked sound still counts as a play attempt before the paywall opens with the "Sounds"
        // source.
        preferences.incrementPlaySoundCount()
        RepeatPaywallActivity.openScreen(requireContext(), "Sounds")
    }

    override fun onSoundUpdateTimerClick(isPlaying: Boolean, soundId: Long?) {
        if (isPlaying) {
            selectedSoundId = soundId
            // Set so the dialog opens in update mode; a new play from onSoundClick resets it.
            updateTimer = true
            showTimerDialog()
        }
    }

    override fun onStart() {
        super.onStart()

        // Tells listeners which sound this screen was showing, e.g. after the app returns to the
        // foreground.
        selectedSoundId?.let {
            rxBus.sendEvent(AudioScreenStartEvent(it))
        }

        if (binding.ivProgressLoader.isVisible) {
            startAnimation()
        }
    }

    override fun onStop() {
        // The dialog is dismissed on stop, so a timer left unpicked is dropped and must be opened
        // again.
        bottomDialog?.dismiss()
        stopAnimation()
        super.onStop()
    }

    private fun showTimerDialog() {
        // Without a selected sound no dialog is shown.
        selectedSoundId?.let { soundId ->
            bottomDialog = TimerBottomDialogFragment.createDialog(soundId, updateTimer)
            bottomDialog?.callback = this

            bottomDialog?.show(childFragmentManager, "set_timer")
        }
    }

    override fun onTimerSelected(event: RxEvent, updateTimer: Boolean, time: Long) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sound onTimerSelected")
        }
        rxBus.sendEvent(event)
        this.timerTime = time
        this.updateTimer = updateTimer
        // Changing the timer of a sound already playing is not counted as a new play; every other
        // event is.
        if (event !is UpdateTimerAudioActionEvent) {
            preferences.incrementPlaySoundCount()
        }
    }

    override fun scrollToTop() {
        binding.soundsRecycler.smoothScrollToPosition(0)
    }

    override fun showError() {
        Toast.makeText(context, R.string.error_response_no_status, Toast.LENGTH_SHORT).show()
    }

    override fun showSounds(sounds: RealmResults<TipsSound>) {
        binding.ivProgressLoader.setVisible(false)

        // The layout animation is scheduled before the data swap so the new items run the
        // bottom-up entry animation.
        binding.soundsRecycler.scheduleLayoutAnimation()
        adapter.updateData(sounds)

        stopAnimation()
    }

    override fun updateProStatus(hasPro: Boolean) {
        adapter.hasPro = hasPro
    }

    override fun updateSoundState(soundId: Long?, index: Int?, isPlaying: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sound updateSoundState, isPlaying: $isPlaying, soundId: $soundId, position: $index")
        }
        // Posted to the recycler's queue so adapter changes run outside the current layout; a null
        // index changes nothing, not even timerTime.
        binding.soundsRecycler.post {
            index?.let {
                adapter.updatePlayStatus(isPlaying, soundId, it)

                // A playing sound gets the stored remaining time; a stopped one clears it so the
                // next play starts without an old value.
                if (isPlaying) {
                    adapter.updateTimer(it, timerTime)
                } else {
                    timerTime = null
                }
            }
        }
    }

    override fun updateTimer(index: Int, timeToEnd: Long) {
        // Stored so a later updateSoundState can seed the adapter with the same time.
        this.timerTime = timeToEnd
        binding.soundsRecycler.post {
            adapter.updateTimer(index, timeToEnd)
        }
    }

    private fun startAnimation() {
         // With no context the fragment is detached, so no drawable is created or started.
         if (context == null) {
            return
        }

        // The drawable is built once and reused on later starts.
        animationLoader = animationLoader ?:
                AnimationUtils.createFrameAnimation(
                    requireContext(),
                    AnimationUtils.frameIdsSet6,
                    ANIMATION_DURATION
                )


        // Posted so the drawable is set and started only after work already queued for the
        // container has run.
        binding.container.post {
            animationLoader?.let {
                binding.ivProgressLoader.setImageDrawable(it)
                it.start()
            }
        }
    }

    private fun stopAnimation() {
        animationLoader?.stop()
    }
}
