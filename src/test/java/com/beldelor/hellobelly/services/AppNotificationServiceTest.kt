/*
 * Starts the stub server once per class, then feeds the messaging service RemoteMessages built
 * from key-value pairs. A table-driven test maps push data to the channel, title and tap target of
 * the single notification shown. Another checks that tips-mode pushes and pushes after the birth
 * show nothing. The last checks that a new token is stored locally and, once a user exists, sent
 * to the server.
 */
package com.beldelor.hellobelly.services

import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.describe
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.target
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.MainLooper.result
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.BellyRoutes
import stubserver.StubServer

/** Push messages and the push token, through the app's Firebase messaging service. */
@RunWith(RobolectricTestRunner::class)
class AppNotificationServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    /**
     * Built on first use and then reused for every push or token within the same test.
     */
    private val service by lazy { Robolectric.buildService(AppNotificationService::class.java).create().get() }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun eachPushTypeShowsItsNotification() {
        // Expected titles come from the app's own string resources, so they match whatever locale
        // the resources resolve to.
        fun s(id: Int) = context.getString(id)
        // push data to: channel, title, what a tap (or the first button) opens
        val cases = listOf(
            listOf("type" to "shared_subscription_reminder", "description" to "All in one") to
                listOf("bundle", s(R.string.app_name), "LearnMoreBundleActivity"),
            listOf("subscription_id" to "sale_50", "body" to "Half price") to
                listOf("discount", s(R.string.general_discount_push_title), "DiscountPurchaseActivity"),
            listOf("category" to "offer_after_freemium", "body" to "Stay pro") to
                listOf("discount", s(R.string.general_discount_push_title), "DiscountPurchaseActivity"),
            listOf("category" to "free_meditations", "title" to "Free today", "body" to "Relax") to
                listOf("screens", "Free today", "MainActivity"),
            listOf("type" to "hospital_bag", "body" to "Pack the bag") to
                listOf("screens", s(R.string.belly_nav_item_hospital_bag), "NotificationReceiver show_screen"),
            listOf("category" to "baby_tips", "body" to "Try the tips") to
                listOf("baby_tips", s(R.string.belly_nav_item_app_baby_tips), "NotificationReceiver open_our_app"),
            listOf("category" to "webview", "url" to "https://example.com/read", "title" to "Read this") to
                listOf("url", "Read this", "android.intent.action.VIEW https://example.com/read"),
        )
        for ((data, expected) in cases) {
            // Clearing every notification first lets single() see only the current case's
            // notification.
            context.getSystemService(android.app.NotificationManager::class.java)!!.cancelAll()
            push(*data.toTypedArray())
            val shown = notifications.allNotifications.single()
            // The case's push data is the assertion message, naming which row failed.
            assertEquals(data.toString(), expected, listOf(
                shown.channelId.removePrefix("com.beldelor.hellobelly."), shown.title, shown.target.describe()))
        }
    }

    @Test
    fun tipsPushesAndPushesAfterTheBirthShowNothing() {
        push("app_mode" to "tips", "type" to "shared_subscription_reminder", "description" to "x")
        // The next push matches the first table row, which normally shows a notification; after
        // the birth it must show nothing.
        bellyPreferences.isBabyBorn = true
        push("type" to "shared_subscription_reminder", "description" to "x")
        // Zero means neither push showed anything.
        assertEquals(0, notifications.size())
    }

    @Test
    fun aNewTokenIsKeptAndSentToTheServerOnceSignedIn() {
        service.onNewToken("token-before")
        // With no user yet, the token is only kept locally.
        assertEquals("token-before", generalPreferences.getPushToken())

        generalPreferences.setDeviceId("push-device")
        // result() blocks until the user has been created on the stub server.
        belly.createUser(12, null).result()
        service.onNewToken("token-after")
        // The upload is asynchronous, so the test polls the stub server's last user record until
        // its push_token field holds the new token.
        until { BellyRoutes.users.last().fields["push_token"] == "token-after" }
    }
}
