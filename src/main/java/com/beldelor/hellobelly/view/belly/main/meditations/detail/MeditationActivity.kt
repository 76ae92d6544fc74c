/*
 * Shows one meditation, decides whether it is unlocked, downloads its audio and plays it through a
 * bound AudioPlayerService. The presenter feeds data in through showMeditation, showHasPro and
 * showDownloadedMeditation. Playback is driven through the service's player, which exists only
 * after the service connection delivers it, so play and pause do nothing until then. The flags
 * isPlay, isStartPlayed and isFinished are shared by the click handlers, the player listener and
 * onStart; the listener updates them at any time but touches the UI only while the screen is
 * started. A one-second Rx timer counts down the remaining time while playing.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyMeditationBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.durationToString
import com.beldelor.hellobelly.extensions.isVisible
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.extensions.showHideWithAlphaAnimation
import com.beldelor.hellobelly.services.belly.AudioDownloadService
import com.beldelor.hellobelly.services.belly.AudioPlayerService
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftFragment
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.evernote.android.state.State
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as its own MVP view; the presenter and the playback service both report back through the
 * IMeditationView overrides below.
 */
class MeditationActivity : MvpActivity<ActivityBellyMeditationBinding, IMeditationView, MeditationPresenter>(),
    IMeditationView {

    companion object {
        private const val JSON_TITLE = "title"


        private const val EXTRA_MEDITATION_ID = "extra::meditation_id"
        private const val EXTRA_MEDITATION_POSITION = "extra::meditation_position"

        /**
         * Both id and position are nullable here; initArgs reads a missing extra as 0.
         */
        fun createIntent(context: Context, id: Long?, position: Int?) =
            Intent(context, MeditationActivity::class.java).putExtra(EXTRA_MEDITATION_ID, id).putExtra(
                EXTRA_MEDITATION_POSITION, position
            )

        fun openScreen(context: Context, id: Long, position: Int) {
            context.startActivity(
                Intent(
                    context,
                    MeditationActivity::class.java
                ).putExtra(EXTRA_MEDITATION_ID, id).putExtra(EXTRA_MEDITATION_POSITION, position)
            )
        }

        /**
         * Variant without a position; meditationPosition then stays 0 until showMeditation
         * supplies the real one.
         */
        fun createIntent(context: Context, id: Long?) =
            Intent(context, MeditationActivity::class.java).putExtra(EXTRA_MEDITATION_ID, id)

        fun openScreen(context: Context, id: Long) {
            context.startActivity(
                Intent(
                    context,
                    MeditationActivity::class.java
                ).putExtra(EXTRA_MEDITATION_ID, id)
            )
        }
    }

    override val view = this
    override val bindingInflater: (LayoutInflater) -> ActivityBellyMeditationBinding =
        ActivityBellyMeditationBinding::inflate

    /**
     * The presenter is built from meditationId, the same id that keys presenterCode.
     */
    override fun createPresenter() = MeditationPresenter(meditationId)

    @State
    var hasPro = false

    /**
     * Cleared once the download is reported, so a later showMeditation call does not start a
     * second download.
     */
    @State
    var needDownloadAudio = true

    @State
    var meditationId = 0L

    @State
    var meditationPosition = 0

    @State
    var meditationUri: String? = null

    @State
    var meditationDurationMillis = 0L

    /**
     * Used to redraw the timer text after playback has finished.
     */
    @State
    var meditationDuration: Double? = null

    /**
     * Reset to null on replay; showMeditation falls back to the full length in milliseconds when
     * it is null.
     */
    @State
    var currentDuration: Long? = null

    @State
    var isContentOpen = false

    private var player: SimpleExoPlayer? = null

    private var playerService: AudioPlayerService? = null

    /**
     * isPlay follows the player's actual state, isStartPlayed records that the user pressed play
     * at least once, and isFinished marks that playback reached the end.
     */
    private var isPlay = false
    private var isStartPlayed = false
    private var isFinished = false

    private var timerDisposable: Disposable? = null

    /**
     * Holds the bindService result so onDestroy unbinds only after a successful bind request.
     */
    private var isServiceBound = false

    private var progressAlphaViewProperty: ViewPropertyAnimator? = null
    private var playAlphaViewProperty: ViewPropertyAnimator? = null
    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Each meditation id hashes to its own code, so different meditations do not share one
     * presenter.
     */
    override val presenterCode: Int get() = "belly::meditation_${meditationId}".hashCode()

    /**
     * A null bundle leaves the defaults; absent keys fall back to 0.
     */
    override fun initArgs(bundle: Bundle?) {
        bundle?.run {
            meditationId = getLong(EXTRA_MEDITATION_ID, 0)
            meditationPosition = getInt(EXTRA_MEDITATION_POSITION, 0)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectMeditationActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        Analytics.trackEventWithParam("meditation_open", "id", meditationId)

        progressDialog = DialogUtils.createProgressDialog(this)

        showHasPro(preferences.hasProAccount())

        // Taps are ignored while the content is locked; isStartPlayed is set before play so the
        // back button asks for confirmation from then on.
        binding.ivPlayPause.setOnClickListener {
            if (isContentOpen) {
                if (!isPlay) {
                    Analytics.trackEventWithParam("meditation_play", "id", meditationId)

                    isStartPlayed = true
                    play()
                } else pause()
            }
        }
        binding.ivBack.setOnClickListener {
            Analytics.trackEventWithParam("meditation_close", "id", meditationId)
            // Leaves at once if playback was never started, otherwise asks the user through the
            // exit dialog first.
            if (!isPlay && !isStartPlayed) finish() else closeScreen()
        }
        binding.layoutLock.setOnClickListener {
            Analytics.trackEventWithParam("meditation_lock_click", "id", meditationId)

            UnlockContentActivity.openScreen(this, "Meditations", 3, meditationId)
        }
        // Rewinds through the service and resets the flags and timer so the screen looks as before
        // the first play, with the full duration shown.
        binding.ivReplay.setOnClickListener {
            Analytics.trackEventWithParam("meditation_replay", "id", meditationId)

            playerService?.resetPlay()
            isPlay = false
            isStartPlayed = false
            currentDuration = null
            stopTimer()
            binding.tvMeditationTimer.text = AppDateUtils.formatMinutes(this, meditationDurationMillis)
            binding.ivReplay.setVisible(false)
        }
        binding.layoutShare.setOnClickListener {
            presenter.fetchShareAction.onNext(Unit)
        }
        // BIND_AUTO_CREATE starts the service if needed; the player arrives later in
        // onServiceConnected.
        isServiceBound = bindService(Intent(this, AudioPlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onBackPressed() {
        if (!isPlay && !isStartPlayed) super.onBackPressed() else closeScreen()
    }

    override fun onDestroy() {
        // This unbinds whenever the bind request succeeded, whether or not a service was delivered.
        player?.removeListener(eventListener)
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }

    /**
     * The listener skips UI updates while the screen is stopped, so the icon and the countdown are
     * brought back into line with the player here.
     */
    override fun onStart() {
        super.onStart()
        if (player != null) {
            binding.ivPlayPause.setImageResource(if (player?.isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play)
            if (player?.isPlaying == true) player?.let { startTimer(timeLeft(it)) }
        }

        // After the end, the full duration and the play icon are shown instead of the remaining
        // time.
        if (isFinished) {
            binding.ivPlayPause.setImageResource(R.drawable.ic_play)
            binding.tvMeditationTimer.text = meditationDuration?.durationToString()
        }
    }

    /**
     * The timer and animations are stopped because nothing is drawn while stopped; onStart
     * restarts the timer if the player is still playing.
     */
    override fun onStop() {
        stopTimer()
        progressAlphaViewProperty?.cancel()
        playAlphaViewProperty?.cancel()
        progressDialog?.hide()
        super.onStop()
    }

    private val serviceConnection = object : ServiceConnection {
        // Listeners are attached before initPlayer so no early event is missed, and the player is
        // read only after initialisation.
        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            if (Timber.treeCount() > 0) Timber.d("#service onServiceConnected")
            playerService = (binder as AudioPlayerService.InnerBinder?)?.getService()
            playerService?.addListeners(eventListener, sourceListener)
            playerService?.initPlayer()
            player = playerService?.getPlayer()
        }

        // Clearing both references makes play, pause and the timer helpers do nothing until a new
        // connection arrives.
        override fun onServiceDisconnected(name: ComponentName) {
            if (Timber.treeCount() > 0) Timber.d("#service onServiceDisconnected")
            playerService = null
            player = null
        }
    }

    /**
     * Relies entirely on the interface's default methods.
     */
    private val sourceListener = object : MediaSourceEventListener {}

    private val eventListener = object : Player.Listener {
        // Only three cases change state: ready and playing, ready and paused, and ended; buffering
        // and idle states are ignored.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                isPlay = true
                isFinished = false
                // The flags above are updated regardless of lifecycle, so onStart can catch up on
                // the UI later.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_pause)
                    binding.ivReplay.setVisible(true)
                    player?.let { startTimer(timeLeft(it)) }
                }
            } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                isPlay = false
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play)
                    stopTimer()
                }
            } else if (playbackState == Player.STATE_ENDED) {
                Analytics.trackEventWithParam("meditation_finish", "id", meditationId)

                isPlay = false
                isFinished = true

                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    stopTimer()
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play)
                    binding.ivReplay.setVisible(false)
                    // The gift sheet is offered only to pro users.
                    if (hasPro) MeditationFinishGiftFragment.newInstance(meditationId).show(supportFragmentManager, MeditationFinishGiftFragment.TAG)
                }
            }
        }
    }

    // Remaining playback time in milliseconds
    private fun timeLeft(player: Player) = player.duration - player.currentPosition

    private fun closeScreen() {
        // finish runs only from the dialog's confirm callback.
        DialogUtils.showMeditationExitDialog(this) { finish() }
    }

    private fun pause() {
        player?.playWhenReady = false

        binding.ivPlayPause.setImageResource(R.drawable.ic_play)
    }

    /**
     * An unprepared sound is prepared from meditationUri, which is the remote voice URL or, after
     * showDownloadedMeditation, the downloaded file; the pause icon is set at once and later
     * confirmed by the listener.
     */
    private fun play() {
        playerService?.let {
            if (it.isSoundPrepared()) {
                player?.playWhenReady = true
            } else it.prepareResource(meditationId, meditationUri)

            binding.ivPlayPause.setImageResource(R.drawable.ic_pause)
        }
    }

    /**
     * Shows remaining rather than elapsed time.
     */
    private fun setCurrentPosition() {
        player?.run {
            binding.tvMeditationTimer.text = timeLeft(this).durationToString()
        }
    }

    /**
     * Skipped for locked content or a meditation without a voice URL.
     */
    private fun startDownloadRequest(meditation: BellyMeditation) {
        if (isContentOpen) {
            val audioUrl = (meditation.voiceUrl)
            audioUrl ?: return

            val downloadHelper = DownloadHelper.forMediaItem(this, MediaItem.fromUri(audioUrl))
            // Preparation is asynchronous; the helper is released in both callbacks once it is no
            // longer needed.
            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    val json = JSONObject()
                    json.put(JSON_TITLE, meditation.name)

                    // The meditation id becomes the download's content id and the title travels as
                    // UTF-8 JSON in the request data.
                    val downloadRequest = helper.getDownloadRequest(meditation.id.toString(), Util.getUtf8Bytes(json.toString()))
                    helper.release()
                    // The last argument asks DownloadService to run in the foreground.
                    DownloadService.sendAddDownload(
                        this@MeditationActivity,
                        AudioDownloadService::class.java,
                        downloadRequest,
                        true
                    )
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    if (Timber.treeCount() > 0) Timber.e(e, "#meditation error prepare download")
                    helper.release()
                }
            })
        }
    }

    /**
     * Does nothing while a timer is running, so repeated calls from onStart and the listener never
     * stack subscriptions.
     */
    private fun startTimer(timeLeft: Long) {
        if (timerDisposable == null) {
            // Ticks once a second for the remaining time, updating the timer only while playing
            timerDisposable = Flowable.interval(1L, TimeUnit.SECONDS).take(TimeUnit.MILLISECONDS.toSeconds(timeLeft))
                .filter { isPlay }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setCurrentPosition() }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#audio timer error")
                }, { if (Timber.treeCount() > 0) Timber.d("#audio timer END") })
        }
    }

    /**
     * Nulling the reference is what lets startTimer create a new subscription.
     */
    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /**
     * Receives the result of the share request sent from the share button; link may be null.
     */
    override fun shareLink(link: String?) {
        ShareUtils.shareTextChooser(this, link, R.string.belly_share_meditation_title)
    }

    override fun showDownloadedMeditation(uri: String?) {
        if (Timber.treeCount() > 0) Timber.d("#meditation was downloaded, file: $uri, prepare player")

        needDownloadAudio = false
        meditationUri = uri
        // The swap from progress bar to play button runs only once, while the play button is still
        // hidden; the bar is made determinate at 100 as it fades out over 100 ms and the button
        // fades in over 150 ms.
        if (!binding.ivPlayPause.isVisible()) {
            progressAlphaViewProperty = binding.progressBarMeditation.showHideWithAlphaAnimation(
                100,
                false
            )
            binding.progressBarMeditation.isIndeterminate = false
            binding.progressBarMeditation.progress = 100
            playAlphaViewProperty = binding.ivPlayPause.showHideWithAlphaAnimation(
                150,
                true
            )
        }
    }

    override fun showHasPro(has: Boolean) {
        hasPro = has
        // 3 is the content type used for meditations
        isContentOpen = ContentLockUtils.isAccessAllowed(3, has, meditationPosition) ||
                ContentLockUtils.hasValidUnlock(preferencesBelly.getUnlockList(), 3, meditationId)

        // Locked content shows a half-transparent play button, the lock layout and no share
        // button.
        binding.ivPlayPause.alpha = if (!isContentOpen) 0.5f else 1f
        binding.layoutLock.setVisible(!isContentOpen)
        binding.layoutShare.setVisible(isContentOpen)
    }

    override fun showMeditation(meditation: BellyMeditation) {
        meditationUri = meditation.voiceUrl

        // The position feeds the access check, which is why showHasPro is called again below with
        // the stored pro flag.
        meditationPosition = meditation.position ?: 0
        meditationDuration = meditation.voiceDuration
        meditationDurationMillis = meditation.voiceDurationMillis ?: 0

        binding.ivMeditation.loadImage(meditation.imageUrl)
        binding.tvMeditationName.text = meditation.name?.cleanText()
        binding.tvMeditationDescription.text = meditation.description?.cleanText()

        // Once the user has started playback the timer text belongs to the countdown and is left
        // alone.
        if (!isStartPlayed) {
            binding.tvMeditationTimer.text =
                AppDateUtils.formatMinutes(this, currentDuration ?: meditationDurationMillis)
        }

        showHasPro(hasPro)

        // Shows the progress bar while the download request is prepared; showDownloadedMeditation
        // later hides it.
        if (needDownloadAudio) {
            progressAlphaViewProperty = binding.progressBarMeditation.showHideWithAlphaAnimation(
                100,
                true
            )
            startDownloadRequest(meditation)
        }
    }

    override fun showProgressDialog(isShow: Boolean) {
        // The isShowing checks keep show and dismiss from being called when the dialog is already
        // in that state.
        if (isShow && progressDialog?.isShowing == false) progressDialog?.show()
        if (!isShow && progressDialog?.isShowing == true) progressDialog?.dismiss()
    }
}
