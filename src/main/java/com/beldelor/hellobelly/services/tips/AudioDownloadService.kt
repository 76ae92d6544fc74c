/*
 * Runs background audio downloads as a foreground ExoPlayer download service and mirrors their
 * outcome into the app preferences. Its dependencies are injected in the constructor. The download
 * manager comes from the player manager, with a listener attached that records each completed
 * download and forgets each removed one. Progress is shown through a notification on the download
 * channel, and no scheduler is supplied.
 */
package com.beldelor.hellobelly.services.tips

import android.app.Notification
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import javax.inject.Inject
import timber.log.Timber

class AudioDownloadService : DownloadService(
    DOWNLOAD_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DOWNLOAD_CHANNEL_ID,
    R.string.belly_notification_channel_download,
    R.string.belly_notification_channel_download_description
) {

    companion object {
        const val DOWNLOAD_CHANNEL_ID = "download_channel"
        const val DOWNLOAD_NOTIFICATION_ID = 2
    }

    @Inject
    lateinit var playerManager: ExoPlayerManager

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Injection runs in the constructor so both lateinit fields are set before any of the
     * overrides below are called; reading them unset would throw.
     */
    init {
        PGApp.appComponent.injectTipsAudioDownloadService(this)
    }

    override fun getDownloadManager(): DownloadManager {
        return playerManager.getDownloadManager(this).apply {
            addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(
                    downloadManager: DownloadManager,
                    download: Download,
                    finalException: Exception?
                ) {
                    // The listener hears every state change, but only a completed download is
                    // recorded, keyed by request id together with its uri; queued, failed or
                    // stopped downloads leave the preferences untouched.
                    if (download.state == Download.STATE_COMPLETED) {
                        //the download has been completed
                        if (Timber.treeCount() > 0) {
                            Timber.d("#audio_service file downloaded, id: ${download.request.id}, uri: ${download.request.uri}")
                        }
                        preferencesBelly.addDownloadedMeditation(download.request.id, download.request.uri)
                    }
                }

                override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#audio_service download removed, id: ${download.request.id}, uri: ${download.request.uri}")
                    }
                    // Removal undoes the record made on completion, using the same id and uri
                    // pair.
                    preferencesBelly.removeDownloadedMeditation(download.request.id, download.request.uri)
                }
            })
        }
    }

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // Builds a progress notification over all current downloads with no content intent and no
        // message; notMetRequirements is not used.
        return DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID).buildProgressNotification(
            this,
            ru.privitro.core.admanager.R.drawable.exo_icon_play,
            null,
            null,
            downloads
        )
    }

    /**
     * Returning null means no scheduler restarts the service when download requirements become met
     * while it is not running.
     */
    override fun getScheduler(): Scheduler? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() > 0) {
            Timber.d("#audio_service onCreate")
        }
    }

}
