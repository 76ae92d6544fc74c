/*
 * Drives the belly NotificationIconWorker both through AppNotificationService and directly. Two
 * pushes, one for a card and one for a meditation, must each queue one icon work that stays
 * ENQUEUED with no notification shown. Once the test driver marks their constraints met, both
 * notifications appear on their channels and open the right screens. The second test feeds an icon
 * file that does not exist and expects the work to return to ENQUEUED for a retry, with nothing
 * shown.
 */
package com.beldelor.hellobelly.data.workers.belly

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.describe
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.target
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.startHost
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.services.AppNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Card and meditation pushes: the icon work they queue loads the icon and shows the notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationIconWorkerTest {

    @Test
    fun cardAndMeditationPushesShowTheirNotificationOnceOnline() {
        val workManager = startHost()
        // A resource URI for the app's launcher icon, so loading the icon needs no network.
        val icon = "android.resource://com.beldelor.hellobelly/mipmap/ic_launcher"
        val service = Robolectric.buildService(AppNotificationService::class.java).create().get()
        for (data in listOf(
            mapOf("card_id" to "42", "title" to "Week 12", "description" to "A new tip", "image" to icon),
            mapOf("category" to "meditations", "meditation_id" to "7", "title" to "Breathe", "body" to "Calm", "image" to icon),
        )) service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())

        val queued = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        assertEquals(2, queued.size)
        assertEquals(0, notifications.size())
        // The constraints held the work back, and meeting them here lets both works run.
        queued.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        until { notifications.size() == 2 }

        // Channels are told apart by the part after their last dot, cards or meditations.
        val shown = notifications.allNotifications.associate { it.channelId.substringAfterLast('.') to it }
        assertEquals(listOf("Week 12", "CardActivity", "42"), shown.getValue("cards").let {
            listOf(it.title, it.target.describe(), it.target.getLongExtra("extra::card_id", 0).toString()) })
        assertEquals(listOf("Breathe", "MeditationActivity", "7"), shown.getValue("meditations").let {
            listOf(it.title, it.target.describe(), it.target.getLongExtra("extra::meditation_id", 0).toString()) })
    }

    @Test
    fun retriesWhenTheIconCannotBeLoaded() {
        val workManager = startHost()
        val request = OneTimeWorkRequest.Builder(NotificationIconWorker::class.java).setInputData(workDataOf(
            NotificationIconWorker.EXTRA_LARGE_ICON_URL to "file:///missing/icon.png",
            NotificationIconWorker.EXTRA_NOTIFICATION_TIP_ID to 42L)).build()
        workManager.enqueue(request)
        val info = { workManager.getWorkInfoById(request.id).get()!! }
        // && binds tighter than ||, so the wait stops when the work finishes or when it has run at
        // least once and is queued again.
        until { info().state.isFinished || info().runAttemptCount > 0 && info().state == WorkInfo.State.ENQUEUED }
        // ENQUEUED after a run means the worker asked for a retry instead of failing.
        assertEquals(WorkInfo.State.ENQUEUED, info().state)
        assertEquals(0, notifications.size())
    }
}
