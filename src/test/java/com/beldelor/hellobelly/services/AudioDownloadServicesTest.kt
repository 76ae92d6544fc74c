/*
 * Runs one download scenario against both the belly and the tips DownloadService subclasses. The
 * stub server serves a meditation file, and the service is started with an add-download intent for
 * content id "1" on a network that reports validated internet. The test then waits until belly
 * preferences hold a value for meditation 1 and checks that it equals the file's URL.
 */
package com.beldelor.hellobelly.services

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import com.beldelor.hellobelly.services.belly.AudioDownloadService as BellyDownloads
import com.beldelor.hellobelly.services.tips.AudioDownloadService as TipsDownloads

/** Offline audio: each download service fetches the file and records the finished download by its id. */
@RunWith(RobolectricTestRunner::class)
class AudioDownloadServicesTest {

    companion object {
        /**
         * Set once per class from the base URL that StubServer.start returns.
         */
        private lateinit var file: String

        @BeforeClass @JvmStatic fun server() {
            file = StubServer.start() + "belly/files/meditations/1.mp3"
        }
    }

    private fun download(service: Class<out DownloadService>) {
        // A new process, as MainLooper.startHost makes it.
        DownloadService.clearDownloadManagerHelpers()
        // Downloads wait for a network whose internet access is validated.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are attached to the currently active network, the one the download
        // requirements check.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Content id "1" is the key the finished download is recorded under, read back through
        // observeDownloadedMeditations(1).
        val request = DownloadRequest.Builder("1", Uri.parse(file)).build()
        // The add-download intent is delivered through onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(service, DownloadService.buildAddDownloadIntent(context, service, request, false))
            .create().startCommand(0, 1)
        var stored: String? = null
        // The preference emits an empty optional until the download is recorded, so only a present
        // value is kept.
        bellyPreferences.observeDownloadedMeditations(1).subscribe { if (it.isPresent()) stored = it.get() }
        // The download finishes on background threads, so the test polls instead of asserting
        // right away.
        until { stored != null }
        assertEquals(file, stored)
    }

    @Test
    fun bellyServiceRecordsTheFinishedDownload() = download(BellyDownloads::class.java)

    @Test
    fun tipsServiceRecordsTheFinishedDownload() = download(TipsDownloads::class.java)
}
