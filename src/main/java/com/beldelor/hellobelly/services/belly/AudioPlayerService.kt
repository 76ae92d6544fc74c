/*
 * Plays a meditation's voice track through ExoPlayer inside a bound Android service and shows a
 * media notification while it plays. A client binds through InnerBinder, calls addListeners, then
 * initPlayer, then prepareResource with a meditation id. The id goes through a PublishSubject that
 * switch-maps to a Realm fetch, and the fetched meditation goes to preparePlayer, which sets the
 * source, starts playback and builds the notification. Posting the notification puts the service
 * in the foreground, and cancelling it releases the player; onDestroy disposes the subscription,
 * releases the player and closes the Realm opened in onCreate.
 */
package com.beldelor.hellobelly.services.belly

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.flagUpdateCurrent
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.realm.Realm

import javax.inject.Inject

import timber.log.Timber

/**
 * Meditation player service
 */
class AudioPlayerService : Service() {
    @Inject
    lateinit var bellyDataRepository: BellyDataRepository
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences
    @Inject
    lateinit var playerManager: ExoPlayerManager
    /**
     * Opened in onCreate, passed to every meditation fetch, and closed in onDestroy after the
     * fetch subscription is disposed.
     */
    lateinit var realm: Realm

    /**
     * Stored by addListeners but attached only in initPlayer, so addListeners must be called first
     * or the player gets no event listener.
     */
    private var eventListener: Player.Listener? = null
    /**
     * Read again on each preparePlayer call and passed to every new audio source.
     */
    private var sourceListener: MediaSourceEventListener? = null

    private var player: SimpleExoPlayer? = null
    /**
     * Read lazily when the notification builds its content intent, so the intent uses the id from
     * the latest prepareResource call.
     */
    private var soundId: Long? = null
    private var soundFilename: String? = null

    /**
     * Set true at the start of preparePlayer, even when the meditation has no voiceUrl and nothing
     * is played.
     */
    private var soundPrepared = false

    private var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Keeps a strong reference to the Picasso target because Picasso holds targets weakly, and the
     * target could otherwise be collected before the bitmap arrives.
     */
    private var largeIconTarget: Target? = null
    /**
     * Carries ids from prepareResource into the fetch chain; switchMapSingle drops a pending fetch
     * when a newer id arrives.
     */
    private val audioAction = PublishSubject.create<Long>()
    private val compositeDisposable = CompositeDisposable()

    private val binder = InnerBinder()

    override fun onBind(intent: Intent?): InnerBinder = binder

    inner class InnerBinder : Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    /**
     * Creates the channel only on API 26 and above, and only if it does not already exist, so
     * repeated preparations reuse it. Lights, vibration and sound are off so playback updates stay
     * silent.
     */
    private fun createPlayerChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(PLAYBACK_CHANNEL_ID) == null
        ) {
            val notificationChanel = NotificationChannel(
                PLAYBACK_CHANNEL_ID,
                context.getString(R.string.belly_notification_channel_playback),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChanel.enableLights(false)
            notificationChanel.enableVibration(false)
            notificationChanel.setSound(null, null)
            notificationChanel.lightColor = context.getColor(R.color.belly_colorPrimary)
            notificationManager.createNotificationChannel(notificationChanel)
        }
    }

    /**
     * The adapter captures this meditation, so each notification shows the text of the meditation
     * it was built for.
     */
    private fun notificationDescription(meditation: BellyMeditation): PlayerNotificationManager.MediaDescriptionAdapter {
        return object : PlayerNotificationManager.MediaDescriptionAdapter {
            /**
             * A missing name becomes an empty title.
             */
            override fun getCurrentContentTitle(player: Player): String = meditation.name ?: ""
            override fun getCurrentContentText(player: Player): String? = meditation.description
            @SuppressLint("UnspecifiedImmutableFlag")
            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                return PendingIntent.getActivity(
                    this@AudioPlayerService, 0,
                    MeditationActivity.createIntent(this@AudioPlayerService, soundId),
                    flagUpdateCurrent()
                )
            }

            /**
             * Returns null at once and delivers the image later through the callback; if loading
             * fails or there is no URL, the notification has no large icon.
             */
            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                val imageUrl = meditation.imageUrl
                if (!imageUrl.isNullOrEmpty()) {
                    val target = object : Target {

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                callback.onBitmap(bitmap)
                            }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    }
                    largeIconTarget = target
                    Picasso.get().load(meditation.imageUrl).into(target)
                }
                return null
            }
        }
    }

    private fun notificationListener() = object : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // Called on every post or update of the notification, which keeps the service in the
            // foreground during playback.
            startForeground(notificationId, notification)
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // The player is released first, then the service leaves the foreground and removes the
            // notification.
            releasePlayer()
            stopForeground(true)
        }
    }

    private fun preparePlayer(meditation: BellyMeditation) {
        if (Timber.treeCount() > 0) {
            Timber.d("#service init player sound: ${meditation.id}")
        }
        soundPrepared = true
        val voiceUrl = meditation.voiceUrl
        if (voiceUrl != null) {
            val source = playerManager.createAudioSource(
                this, voiceUrl, Handler(Looper.getMainLooper()), sourceListener
            )
            // If initPlayer was not called, player is null and these safe calls do nothing, though
            // the notification is still built.
            player?.setMediaSource(source)
            player?.prepare()
            player?.playWhenReady = true

            createPlayerChannel(this)

            val builder = PlayerNotificationManager.Builder(
                this, PLAYBACK_NOTIFICATION_ID, PLAYBACK_CHANNEL_ID
            ).apply {
                setChannelDescriptionResourceId(R.string.belly_notification_channel_playback_description)
                setMediaDescriptionAdapter(notificationDescription(meditation))
                setNotificationListener(notificationListener())
            }
            val notificationManager = builder.build()
            // Only the play and pause buttons stay visible; next, previous, seek and stop are
            // hidden.
            notificationManager.setUseNextAction(false)
            notificationManager.setUsePreviousAction(false)
            notificationManager.setUseFastForwardAction(false)
            notificationManager.setUseRewindAction(false)
            notificationManager.setUseStopAction(false)
            notificationManager.setUsePlayPauseActions(true)
            notificationManager.setColor(ContextCompat.getColor(this, R.color.belly_pink1))
            notificationManager.setPlayer(player)
            playerNotificationManager = notificationManager
        }
    }

    private fun releasePlayer() {
        // The notification is detached before release so it no longer refers to a released player.
        // Nulling the field turns later player calls into no-ops.
        playerNotificationManager?.setPlayer(null)
        player?.release()
        player = null
    }

    fun addListeners(eventListener: Player.Listener, sourceListener: MediaSourceEventListener) {
        this.eventListener = eventListener
        this.sourceListener = sourceListener
    }

    fun initPlayer() {
        // Seek parameters DEFAULT are set before the player is stored.
        val player = SimpleExoPlayer.Builder(this).build()
        eventListener?.let { player.addListener(it) }
        player.setSeekParameters(SeekParameters.DEFAULT)
        this.player = player
    }

    fun isSoundPrepared(): Boolean = soundPrepared

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() > 0) {
            Timber.d("#audio onCreate")
        }
        // Injection must come before the subscription below, which uses bellyDataRepository.
        PGApp.appComponent.injectBellyAudioPlayerService(this)
        realm = Realm.getDefaultInstance()
        compositeDisposable.add(
            audioAction.switchMapSingle { bellyDataRepository.fetchMeditationCopy(realm, it) }
                .subscribe({ preparePlayer(it) }, {
                    if (Timber.treeCount() > 0) {
                        Timber.e(it, "#audio error get sound info")
                    }
                })
        )
    }

    override fun onDestroy() {
        if (Timber.treeCount() > 0) {
            Timber.d("#audio onDestroy")
        }
        // Disposing first stops an in-flight fetch from reaching preparePlayer after the player is
        // released and before the Realm is closed.
        compositeDisposable.dispose()
        releasePlayer()
        realm.close()
        super.onDestroy()
    }

    fun prepareResource(id: Long, soundFilename: String?) {
        soundId = id
        this.soundFilename = soundFilename
        // Emitting the id triggers the fetch and then preparePlayer on the subscription set up in
        // onCreate.
        audioAction.onNext(id)
    }

    /**
     * Pauses and rewinds to the start but keeps the player and its source, so playback can resume
     * without preparing again.
     */
    fun resetPlay() {
        player?.playWhenReady = false
        player?.seekTo(0)
    }

    fun getPlayer(): SimpleExoPlayer? = player

    companion object {
        const val PLAYBACK_CHANNEL_ID = "belly_playback_channel"
        /**
         * Used both by the notification builder and, through the listener, by startForeground.
         */
        const val PLAYBACK_NOTIFICATION_ID = 777
    }
}
