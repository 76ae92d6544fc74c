/*
 * Runs an ExoPlayer DownloadService for audio, with a foreground progress notification on its own
 * channel. The DownloadManager comes from ExoPlayerManager. A listener attached here mirrors
 * completed and removed downloads into BellyAppPreferences by request id and uri, so the
 * preferences record which meditations are downloaded.
 */
package com.beldelor.hellobelly.services.belly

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

/**
 * Arguments are notification id 2, a 1000 ms notification update interval, the channel id, and the
 * channel name and description string resources.
 */
class AudioDownloadService : DownloadService(
	DOWNLOAD_NOTIFICATION_ID,
	1000,
	DOWNLOAD_CHANNEL_ID,
	R.string.belly_notification_channel_download,
	R.string.belly_notification_channel_download_description
) {

	@Inject
	lateinit var playerManager: ExoPlayerManager

	@Inject
	lateinit var preferencesBelly: BellyAppPreferences

	/**
	 * Injection runs in the constructor, before DownloadService.onCreate calls getDownloadManager,
	 * which needs playerManager and preferencesBelly.
	 */
	init {
		PGApp.appComponent.injectBellyAudioDownloadService(this)
	}

	override fun getDownloadManager(): DownloadManager {
		val downloadManager = playerManager.getDownloadManager(this)
		downloadManager.addListener(
			object : DownloadManager.Listener {

				override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, e: Exception?) {
					// Only STATE_COMPLETED is recorded; other state changes are ignored here.
					if (download.state == Download.STATE_COMPLETED) {
						if (Timber.treeCount() > 0) Timber.d("#audio_service file downloaded, id: ${download.request.id}, uri: ${download.request.uri}")
						preferencesBelly.addDownloadedMeditation(download.request.id, download.request.uri)
					}
				}

				override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
					if (Timber.treeCount() > 0) Timber.d("#audio_service download removed, id: ${download.request.id}, uri: ${download.request.uri}")
					preferencesBelly.removeDownloadedMeditation(download.request.id, download.request.uri)
				}
			}
		)
		return downloadManager
	}

	/**
	 * Returning null means no Scheduler restarts the service to resume downloads waiting on unmet
	 * requirements.
	 */
	override fun getScheduler(): Scheduler? {
		return null
	}

	/**
	 * The progress notification is built from the current downloads list, with no content intent
	 * and no message text.
	 */
	override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
		return DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID).buildProgressNotification(
			this,
			ru.privitro.core.admanager.R.drawable.exo_icon_play,
			null,
			null,
			downloads
		)
	}

	override fun onCreate() {
		super.onCreate()
		if (Timber.treeCount() > 0) Timber.d("#audio_service onCreate")
	}

	companion object {

		const val DOWNLOAD_NOTIFICATION_ID = 2
		const val DOWNLOAD_CHANNEL_ID = "download_channel"
	}
}
