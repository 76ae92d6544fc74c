/*
 * Runs the tips NotificationIconWorker through the WorkManager returned by startHost, with input
 * built from key-value pairs, and waits for a final state. With an icon URL, tip id, title and
 * body it succeeds and shows one notification that carries the title and opens CardActivity. With
 * only a tip id it fails and shows nothing.
 */
package com.beldelor.hellobelly.data.workers.tips

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.beldelor.hellobelly.MainLooper.describe
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.target
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.startHost
import com.beldelor.hellobelly.MainLooper.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tips icon worker: loads the icon, then shows the tip's notification; without an icon it fails. */
@RunWith(RobolectricTestRunner::class)
class NotificationIconWorkerTest {

    private fun run(vararg input: Pair<String, Any>): WorkInfo.State {
        val workManager = startHost()
        val request = OneTimeWorkRequest.Builder(NotificationIconWorker::class.java)
            .setInputData(Data.Builder().putAll(mapOf(*input)).build()).build()
        workManager.enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Each polled state is recorded, so the state returned is the finished one the wait
        // stopped on.
        until { workManager.getWorkInfoById(request.id).get()!!.state.also { state = it }.isFinished }
        return state
    }

    @Test
    fun showsTheTipOnceItsIconIsLoaded() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(
            NotificationIconWorker.WORKER_EXTRA_LARGE_ICON_URL to "android.resource://com.beldelor.hellobelly/mipmap/ic_launcher",
            NotificationIconWorker.WORKER_EXTRA_NOTIFICATION_TIP_ID to 5L,
            NotificationIconWorker.WORKER_EXTRA_NOTIFICATION_TITTLE to "Month 6",
            NotificationIconWorker.WORKER_EXTRA_NOTIFICATION_BODY to "Solid food"))
        val shown = notifications.allNotifications.single()
        assertEquals(listOf("Month 6", "CardActivity"), listOf(shown.title, shown.target.describe()))
    }

    @Test
    fun failsWithoutAnIconAndShowsNothing() {
        assertEquals(WorkInfo.State.FAILED, run(NotificationIconWorker.WORKER_EXTRA_NOTIFICATION_TIP_ID to 5L))
        assertEquals(0, notifications.size())
    }
}
