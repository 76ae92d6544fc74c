/*
 * Registers the download-complete receiver for the system action and enqueues a download to get a
 * real id. It then sends one broadcast carrying that id and one without any id, and idles the main
 * looper so both deliveries run. The callback must see the id exactly once and nothing for the
 * broadcast without an id.
 */
package com.beldelor.hellobelly.receivers

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.beldelor.hellobelly.MainLooper.context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The system's download-complete broadcast reaches the screen (the baby screen's 3D model) with the download's id. */
@RunWith(RobolectricTestRunner::class)
class DownloadCompleteReceiverTest {

    @Test
    fun passesTheFinishedDownloadsIdOnly() {
        val finished = mutableListOf<Long>()
        // Registered as BabyActivity registers it while started.
        context.registerReceiver(DownloadCompleteReceiver(object : DownloadCompleteReceiver.IDownloadCompleteCallback {
            override fun downloadComplete(downloadId: Long) { finished += downloadId }
        }), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val id = context.getSystemService(DownloadManager::class.java)!!
            .enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1/belly/files/ar/1.glb")))

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Without EXTRA_DOWNLOAD_ID the receiver must not call back at all, which the
        // single-element list confirms.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // sendBroadcast only queues delivery on the main looper; without idling, finished would
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(id), finished)
    }
}
