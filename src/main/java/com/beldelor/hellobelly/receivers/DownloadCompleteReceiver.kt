/*
 * Turns a download-complete broadcast into a call on the callback given at construction, passing
 * along the download id.
 */
package com.beldelor.hellobelly.receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(private val callback: IDownloadCompleteCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.hasExtra(DownloadManager.EXTRA_DOWNLOAD_ID)) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // getLongExtra falls back to -1 here, so an id of -1 is never passed to the callback.
            if (downloadId != -1L)
                callback.downloadComplete(downloadId)
        }
    }

    interface IDownloadCompleteCallback {
        fun downloadComplete(downloadId: Long)
    }

}
