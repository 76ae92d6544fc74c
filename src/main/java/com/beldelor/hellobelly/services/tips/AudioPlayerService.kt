/*
 * Runs a background sound player for the tips section, driven by events on the RxBus. A play event
 * releases any current sound and pushes the id into getAudioAction, whose pipeline fetches the
 * TipsSound and hands it to initPlayer; initPlayer builds an ExoPlayer and a
 * PlayerNotificationManager that keeps the service in the foreground. An optional countdown,
 * started by startTimer, ticks every second, lowers the volume near its end, reports the remaining
 * time about once a minute and tears everything down when it runs out. Play and stop states are
 * published as sticky SoundStateStickyEvent messages. soundId, soundTimer and currentSoundTime are
 * the state these paths share.
 */
package com.beldelor.hellobelly.services.tips

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.applyNetworkSchedulers
import com.beldelor.hellobelly.extensions.flagUpdateCurrent
import com.beldelor.hellobelly.rxbus.AudioActionEvent
import com.beldelor.hellobelly.rxbus.AudioScreenStartEvent
import com.beldelor.hellobelly.rxbus.AudioTimerEvent
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.SoundStateStickyEvent
import com.beldelor.hellobelly.rxbus.UpdateTimerAudioActionEvent
import com.beldelor.hellobelly.utils.notifications.tips.NotificationsUtils
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AudioPlayerService : Service() {

    /**
     * Set by the app component injection in onCreate; every handler below needs them, so nothing
     * may use them before that call.
     */
    lateinit var dataRepository: TipsDataRepository
    lateinit var rxBus: RxBus
    lateinit var preferences: TipsAppPreferences
    lateinit var playerManager: ExoPlayerManager
    private lateinit var realm: Realm
    /**
     * Null whenever no sound is loaded; releasePlayer clears it and detaches it from the
     * notification manager.
     */
    private var player: SimpleExoPlayer? = null
    private var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Picasso keeps targets weakly, so this field holds the last icon target to keep it alive
     * until its bitmap arrives.
     */
    private var largeIconTarget: Target? = null
    /**
     * Only one countdown exists at a time, because startTimer disposes the previous one first.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Id of the loaded sound; update and screen events for other ids are ignored.
     */
    private var soundId: Long? = null
    /**
     * Full countdown length in milliseconds, which the fade is measured against.
     */
    private var soundTimer: Long? = null
    /**
     * Remaining countdown in milliseconds, updated each tick and kept across a pause so playback
     * can resume the countdown.
     */
    private var currentSoundTime: Long? = null
    /**
     * Carries sound ids from play events into the fetch pipeline built in onCreate.
     */
    private val getAudioAction = PublishSubject.create<Long>()
    private val compositeDisposable = CompositeDisposable()


    /**
     * Entering READY while set to play announces playing and restarts the countdown from what
     * remains. READY while paused only stops the countdown, and ENDED announces stopped.
     */
    private val eventListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (Timber.treeCount() > 0) {
                Timber.d(
                    "#audio onPlayerStateChanged " +
                        "state: $playbackState, playWhenReady: $playWhenReady"
                )
            }
            if (playWhenReady && playbackState == Player.STATE_READY) {
                soundId?.let { soundId ->
                    rxBus.sendStickyEvent(
                        SoundStateStickyEvent(soundId, playWhenReady)
                    )
                }
                // startTimer resets soundTimer to the remaining time, so the first length is put
                // back afterwards. The 20% fade window stays measured from the first length.
                currentSoundTime?.let { currentSoundTime ->
                    val fullTimer = soundTimer
                    startTimer(currentSoundTime)
                    soundTimer = fullTimer ?: currentSoundTime
                }
            } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                // currentSoundTime is left intact, so the next READY-and-playing state restarts
                // the countdown from the remaining time.
                releaseTimer()
            } else if (playbackState == Player.STATE_ENDED) {
                soundId?.let { soundId ->
                    rxBus.sendStickyEvent(
                        SoundStateStickyEvent(soundId, false)
                    )
                }
            }
        }
    }

    /**
     * Passed to every media source; it overrides nothing, so every callback keeps its default
     * behaviour.
     */
    private val sourceListener = object : MediaSourceEventListener {

    }

    private fun createMediaSource(
        category: String?,
        position: Int,
        fileUrl: String,
        durationMills: Long?
    ): BaseMediaSource {
        // The first newborn sound plays unclipped. Every other sound goes through the clipped
        // source with durationMills as its trim length, which may be null.
        return if (position == 1 && category == "newborn") {
            playerManager.createAudioSource(
                context = this,
                audioUrl = fileUrl,
                handler = Handler(Looper.getMainLooper()),
                listener = sourceListener
            )
        } else {
            playerManager.createClippedAudioSource(
                context = this,
                audioUrl = fileUrl,
                handler = Handler(Looper.getMainLooper()),
                listener = sourceListener,
                trimDurationMillis = durationMills
            )
        }
    }

    // Fades the volume out over the last 20% of the timer, never going below 0.07
    private fun fadingAudio(
        currentSoundTime: Long,
        soundTimer: Long
    ) {
        // Example: soundTimer 600000 and currentSoundTime 60000 give 0.1, below 0.2, so the volume
        // is 60000 / 120000 = 0.5. At 6000 the result is 0.05, which the floor raises to 0.07.
        // Outside the last 20% the volume is set back to 1.
        val percentPlaying = currentSoundTime.toFloat() / soundTimer.toFloat()
        val floatPercent = 0.2f
        val fadeVolume = if (percentPlaying < floatPercent) {
            currentSoundTime / (soundTimer * floatPercent)
        } else {
            1f
        }
        player?.run {
            volume = if (fadeVolume < 0.07f) {
                0.07f
            } else {
                fadeVolume
            }
        }
    }

    private fun initPlayer(sound: TipsSound) {
        if (Timber.treeCount() > 0) {
            Timber.d("#audio init player audioUrl: ${sound.imageUrl}")
        }
        // soundId is set before the fileUrl check, so a sound without a file still counts as
        // current while its player has no source and no notification is built.
        soundId = sound.id
        player = SimpleExoPlayer.Builder(this).build()
        sound.fileUrl?.let { audioUrl ->
            val mediaAudioSource = createMediaSource(
                category = sound.category,
                position = sound.position,
                fileUrl = audioUrl,
                durationMills = sound.durationMills
            )
            // Repeat-all loops the source until the countdown or a stop event releases it.
            // playWhenReady starts playback once the source is prepared, which leads to the READY
            // branch of eventListener.
            player?.run {
                addListener(eventListener)
                setMediaSource(mediaAudioSource)
                prepare()
                repeatMode = Player.REPEAT_MODE_ALL
                setSeekParameters(SeekParameters.CLOSEST_SYNC)
                playWhenReady = true
            }
            NotificationsUtils.createTipsChannel(this)
            playerNotificationManager = PlayerNotificationManager.Builder(
                this,
                PLAYBACK_NOTIFICATION_ID,
                PLAYBACK_CHANNEL_ID
            )
                .setChannelNameResourceId(R.string.tips_notification_channel_playback_description)
                .setMediaDescriptionAdapter(notificationDescription(sound))
                .setNotificationListener(notificationListener())
                .build()
                .apply {
                    // Only the previous action is enabled; the next, fast-forward and play/pause
                    // buttons are hidden.
                    setUseNextAction(false)
                    setUsePlayPauseActions(false)
                    setUseNextActionInCompactView(false)
                    setUseFastForwardAction(false)
                    setUsePreviousActionInCompactView(false)
                    setUsePreviousAction(true)
                    setColor(ContextCompat.getColor(this@AudioPlayerService, R.color.tips_purple1))
                    // Attaching the player lets the manager post the notification, and its
                    // listener then calls startForeground.
                    setPlayer(player)
                }
        }
    }

    private fun notificationDescription(sound: TipsSound) =
        object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): String {
                return sound.name ?: ""
            }

            @SuppressLint("UnspecifiedImmutableFlag")
            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                // Opens MainActivity on the sounds screen for this sound and its category; request
                // code 0 is shared by every sound.
                val intent = Intent(this@AudioPlayerService, MainActivity::class.java)
                    .putExtra("extra::show_screen", "sounds")
                    .putExtra("extra::sound_id", soundId)
                    .putExtra("extra::sound_category", sound.category)
                return PendingIntent.getActivity(
                    this@AudioPlayerService,
                    0,
                    intent,
                    flagUpdateCurrent()
                )
            }

            override fun getCurrentContentText(player: Player): String? {
                // Unknown categories return null, so the notification then shows no content text.
                return when (sound.category) {
                    "newborn" -> {
                        getString(R.string.tips_category_newborn)
                    }
                    "infant" -> {
                        getString(R.string.tips_category_infant)
                    }
                    "toddler" -> {
                        getString(R.string.tips_category_toddler)
                    }
                    "lullabies" -> {
                        getString(R.string.tips_category_lullabies)
                    }
                    else -> null
                }
            }

            // Returns null at once and hands the bitmap to callback later, when Picasso has loaded
            // it. A missing or failed image leaves the notification without a large icon.
            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                if (!sound.imageUrl.isNullOrEmpty()) {
                    Picasso.get()
                        .load(sound.imageUrl)
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                bitmap?.let(callback::onBitmap)
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                            }
                        }.also { largeIconTarget = it })
                }
                return null
            }
        }

    /**
     * Ties the service's foreground state to the notification. Posting promotes the service.
     * Cancelling releases playback and drops foreground status together with the notification.
     */
    private fun notificationListener(): PlayerNotificationManager.NotificationListener {
        return object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                releasePlayer()
                stopForeground(true)
            }

            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                startForeground(notificationId, notification)
            }
        }
    }

    /**
     * Every stop path ends here. The sticky stopped event is sent before soundId is cleared,
     * because afterwards there is no id left to report.
     */
    private fun releasePlayer() {
        if (Timber.treeCount() > 0) {
            Timber.d("#audio releasePlayer, soundId: $soundId")
        }
        soundId?.let { soundId ->
            rxBus.sendStickyEvent(
                SoundStateStickyEvent(soundId, false)
            )
        }
        soundId = null
        soundTimer = null
        currentSoundTime = null
        releaseTimer()
        // The notification manager is detached before the player is released, so it no longer
        // holds a released player.
        playerNotificationManager?.setPlayer(null)
        player?.release()
        player = null
    }

    private fun releaseTimer() {
        if (Timber.treeCount() > 0) {
            Timber.d("#audo releaseTimer")
        }
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /**
     * Counts timeLeft milliseconds down, once per second. soundTimer and currentSoundTime are set
     * before the early return, so the READY branch of eventListener can restart from them. The
     * return applies only to an existing player that is not playing; with a null player the
     * comparison is false and the countdown starts.
     */
    @SuppressLint("CheckResult")
    private fun startTimer(timeLeft: Long) {
        releaseTimer()
        soundTimer = timeLeft
        currentSoundTime = timeLeft
        if (player?.isPlaying == false) return

        fun Long.milliToSec(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

        // take counts whole seconds: a timeLeft of 90500 gives 90 ticks, valued 0 to 89. doOnNext
        // runs on every tick. throttleFirst then lets the first tick, and about one per minute
        // after it, through to subscribe, which reports the remaining time on the bus.
        timerDisposable = Flowable.interval(1L, TimeUnit.SECONDS)
            .take(timeLeft.milliToSec())
            .applyNetworkSchedulers()
            .doOnNext { value ->
                val timer: Long = timeLeft
                // The first tick, one second in, has value 0, so it reports the full timeLeft.
                // With a timeLeft of 90000, the last tick leaves 1000.
                currentSoundTime = timer - (value * 1000)
                soundTimer?.let { soundTimer ->
                    currentSoundTime?.let { currentTime ->
                        fadingAudio(currentSoundTime = currentTime, soundTimer = soundTimer)
                    }
                }
                if (Timber.treeCount() > 0) {
                    Timber.d(
                        "#audio onTick value: ${value * 1000}, currentSoundTime: $currentSoundTime"
                    )
                }
            }
            .throttleFirst(1L, TimeUnit.MINUTES)
            .onBackpressureLatest()
            .subscribe(
                { value ->
                    if (Timber.treeCount() > 0) {
                        Timber.d("#audio 1 MINUTE, value: $value")
                    }
                    soundId?.let { soundId ->
                        rxBus.sendEvent(
                            AudioTimerEvent(
                                soundId = soundId,
                                time = currentSoundTime
                            )
                        )
                    }
                },
                { error ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(error, "#audio timer error")
                    }
                },
                {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#audio timer END")
                    }
                    // Completion means the countdown ran out, so playback is released and the
                    // service leaves the foreground, which removes the notification.
                    releasePlayer()
                    stopForeground(true)
                    currentSoundTime = null
                    soundTimer = null
                })
    }

    override fun onBind(intent: Intent): IBinder? {
        if (Timber.treeCount() > 0) {
            Timber.d("#audio onBind")
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() > 0) {
            Timber.d("#audio onCreate")
        }
        // Injection comes first, because realm setup and every subscription below use the injected
        // fields.
        PGApp.appComponent
            .injectTipsAudioPlayerService(this)
        realm = Realm.getDefaultInstance()
        // Ids are dropped unless the user is logged in. Fetch errors are logged and turned into an
        // empty result, so the pipeline stays subscribed for later ids. Each fetched sound goes to
        // initPlayer.
        compositeDisposable.add(
            getAudioAction
                .doOnNext { soundId ->
                    if (Timber.treeCount() > 0) {
                        Timber.d("#audio soundId: $soundId")
                    }

                }
                .filter { preferences.isLoggedIn() }
                .flatMapMaybe { soundId ->
                    dataRepository.fetchSound(
                        realm,
                        soundId,
                        locale = preferences.locale
                    )
                        .toMaybe()
                        .doOnError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e(error, "#audio error get sound info")
                            }
                        }
                        .onErrorComplete()
                }
                .subscribe(
                    { sound ->
                        initPlayer(sound)
                    },
                    { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#audio error get sound info")
                        }
                    }
                )
        )

        compositeDisposable.add(
            rxBus.register(
                AudioActionEvent::class.java,
                { event ->
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            "#audio event start " +
                                "soundId: ${event.soundId}, " +
                                "isStart: ${event.play}, " +
                                "time: ${event.time}"
                        )
                    }
                    // A play event always replaces the current sound. startTimer runs right after
                    // the id is pushed, while the fetch may still be pending, so its stored times
                    // are what eventListener restarts from.
                    if (event.play) {
                        releasePlayer()
                        getAudioAction.onNext(event.soundId)
                        event.time?.let(this::startTimer)
                    } else {
                        // Clears the countdown state and releases the player, which also sends the
                        // sticky stopped event.
                        soundTimer = null
                        currentSoundTime = null
                        releaseTimer()
                        releasePlayer()
                    }
                }
            )
        )

        compositeDisposable.add(
            rxBus.register(
                UpdateTimerAudioActionEvent::class.java,
                { event ->
                    if (Timber.treeCount() > 0) {
                        Timber.d(
                            "#audio event update " +
                                "soundId: ${event.soundId}, " +
                                "time: ${event.time}"
                        )
                    }
                    // Only the loaded sound's countdown can change. The new time also becomes the
                    // length the fade is measured against.
                    val soundId = event.soundId
                    if (soundId == this@AudioPlayerService.soundId) {
                        startTimer(event.time)
                    }
                }
            )
        )

        compositeDisposable.add(
            rxBus.register(
                AudioScreenStartEvent::class.java,
                { event ->
                    if (Timber.treeCount() > 0) {
                        Timber.d("#audio event screen start show")
                    }
                    // Answers a screen with the matching sound's remaining time, which is null
                    // when no countdown has been set.
                    if (event.soundId == soundId) {
                        rxBus.sendEvent(
                            AudioTimerEvent(
                                soundId = event.soundId,
                                time = currentSoundTime
                            )
                        )
                    }
                }
            ))
    }

    override fun onDestroy() {
        if (Timber.treeCount() > 0) {
            Timber.d("#audio onDestroy")
        }
        // Subscriptions are disposed first, so no bus event or fetch result reaches the service
        // during teardown. Realm closes last because the fetch pipeline uses it.
        compositeDisposable.dispose()
        releasePlayer()
        realm.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Channel and notification ids given to PlayerNotificationManager. The same notification
         * id comes back in onNotificationPosted for startForeground.
         */
        const val PLAYBACK_CHANNEL_ID = "tips_sounds_channel"
        const val PLAYBACK_NOTIFICATION_ID = 999
    }
}
