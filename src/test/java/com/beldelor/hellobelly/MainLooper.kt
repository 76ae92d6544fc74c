package com.beldelor.hellobelly

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.gms.common.internal.zzag
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import io.reactivex.Single
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the service, receiver and worker tests share: waiting on the main looper, and the notifications shown. */
object MainLooper {

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** How long a test waits for what background threads produce: a machine many times slower still meets it. */
    val patience: Duration = Duration.ofMinutes(2)

    /**
     * Runs the main looper until [done] holds (background threads answer through it), moving the
     * clock on 10 ms a turn: the player's thread schedules its work by it. It fails once [patience]
     * of real time has passed.
     */
    fun until(done: () -> Boolean) {
        val deadline = System.nanoTime() + patience.toNanos()
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.nanoTime() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** The value of a network or Realm call. */
    fun <T> Single<T>.result(): T = test().also { until { it.isTerminated } }.assertNoErrors().values().single()

    /**
     * The host's part at start: Android creates the manifest's content providers before the app's
     * onCreate (Picasso.get(), the Facebook SDK, Firebase and the file provider take their context
     * from them); Robolectric only when asked. androidx.startup's provider would start WorkManager:
     * its test instance stands in, its workers run on a thread of their own as in the app (Picasso
     * loads icons off the main thread only); [runWork] meets their constraints. A test is a new
     * process: ExoPlayer's download services keep their download managers for the process' life, and
     * Play services reads the manifest's meta-data once a process (its obfuscated cache, zzag, as in
     * play-services-basement 18.1.0: an earlier test's late read found no app and kept none).
     */
    fun startHost(): WorkManager {
        DownloadService.clearDownloadManagerHelpers()
        zzag::class.java.getDeclaredField("zzb").apply { isAccessible = true }.setBoolean(null, false)
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        context.packageManager.getPackageInfo(context.packageName, flags).providers!!
            .filter { it.name != InitializationProvider::class.java.name }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        val configuration = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, configuration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        return WorkManager.getInstance(context)
    }

    /** What the host does for work that waits on the network or a delay: both are met (the network is up). */
    fun runWork() {
        val driver = WorkManagerTestInitHelper.getTestDriver(context) ?: return
        WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach {
            driver.setAllConstraintsMet(it.id)
            driver.setInitialDelayMet(it.id)
        }
    }

    val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)!!)

    val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /** The intent that the notification's tap (or, without one, its first button) sends. */
    val Notification.target: Intent get() = shadowOf(contentIntent ?: actions[0].actionIntent).savedIntent

    /** "Class action data" of an intent, the parts that are set. */
    fun Intent.describe() = listOfNotNull(component?.className?.substringAfterLast('.'), action, dataString).joinToString(" ")
}
