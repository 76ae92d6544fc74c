package com.beldelor.hellobelly

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import io.reactivex.Single
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the service, receiver and worker tests share: waiting on the main looper, and the notifications shown. */
object MainLooper {

    val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper until [done] holds (background threads answer through it), moving the
     * clock on 10 ms a turn: the player's thread schedules its work by it.
     */
    fun until(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(5)
        }
        error("timed out")
    }

    /** The value of a network or Realm call. */
    fun <T> Single<T>.result(): T = test().also { until { it.isTerminated } }.assertNoErrors().values().single()

    /**
     * Creates the content provider that Picasso.get() takes its context from: Android creates the
     * manifest's providers when the app starts, Robolectric only when asked.
     */
    fun startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * WorkManager's test instance, its workers run on a thread of their own as in the app (Picasso
     * loads icons off the main thread only); constraints are met through its TestDriver.
     */
    fun workManager(): WorkManager {
        val configuration = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, configuration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        return WorkManager.getInstance(context)
    }

    /**
     * Serves one second of silence (8 kHz, 8-bit mono WAV) at [path] of the stub server, for the
     * audio files that the data files name. Every byte stays below 0x80, so the text body is sent as is.
     */
    fun serveAudio(path: String) {
        fun le(value: Int, bytes: Int) = String(CharArray(bytes) { (value shr (8 * it) and 0xFF).toChar() })
        val samples = 8000
        val wav = "RIFF" + le(36 + samples, 4) + "WAVEfmt " + le(16, 4) + le(1, 2) + le(1, 2) + le(8000, 4) +
            le(8000, 4) + le(1, 2) + le(8, 2) + "data" + le(samples, 4) + "\u007f".repeat(samples)
        StubServer.route("GET", path) { _, _ -> StubServer.Response(200, wav, "audio/wav") }
    }

    val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)!!)

    val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /** The intent that the notification's tap (or, without one, its first button) sends. */
    val Notification.target: Intent get() = shadowOf(contentIntent ?: actions[0].actionIntent).savedIntent

    /** "Class action data" of an intent, the parts that are set. */
    fun Intent.describe() = listOfNotNull(component?.className?.substringAfterLast('.'), action, dataString).joinToString(" ")
}
