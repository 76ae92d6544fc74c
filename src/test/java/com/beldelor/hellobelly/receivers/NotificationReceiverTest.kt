/*
 * Posts real notifications by feeding push data to AppNotificationService, then takes the action
 * buttons' pending intents from the one notification shown. Each button is fired and the main
 * looper idled so the receiver runs. The test then checks that the notification is gone and which
 * activity, if any, was started.
 */
package com.beldelor.hellobelly.receivers

import android.os.Looper
import com.beldelor.hellobelly.MainLooper.describe
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.services.AppNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The buttons of the screen and baby-tips pushes, as the user taps them. */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {

    /**
     * The application shadow records started activities; nextStartedActivity removes and returns
     * the oldest one, or null when none is left.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * A fresh service is built per call, and single() requires exactly one notification on screen.
     * Every tap therefore has to close the previous notification before the next call.
     */
    private fun buttons(vararg data: Pair<String, String>): List<android.app.PendingIntent> {
        Robolectric.buildService(AppNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())
        return notifications.allNotifications.single().actions.map { it.actionIntent }
    }

    private fun tap(button: android.app.PendingIntent) {
        // send only dispatches the pending intent; the receiver runs when the main looper is
        // idled.
        button.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buttonsOpenTheScreenOrTheTipsAppAndCloseTheNotification() {
        val showScreen = buttons("type" to "todo", "body" to "Plan the week").first()
        tap(showScreen)
        assertEquals(0, notifications.size())
        val opened = app.nextStartedActivity
        assertEquals("MainActivity todo", "${opened.describe()} ${opened.getStringExtra("extra::show_screen")}")

        // The second button of the same push only closes the notification, so no activity is
        // started.
        tap(buttons("type" to "todo", "body" to "Plan the week")[1])
        assertEquals(0, notifications.size())
        assertNull(app.nextStartedActivity)

        // A baby_tips push's first button opens the tips app's store page through a VIEW intent
        // with a market URI.
        tap(buttons("category" to "baby_tips", "body" to "Try the tips").first())
        assertEquals(0, notifications.size())
        assertEquals("android.intent.action.VIEW market://details?id=com.beldelor.parentaltips",
            app.nextStartedActivity.describe())
    }
}
