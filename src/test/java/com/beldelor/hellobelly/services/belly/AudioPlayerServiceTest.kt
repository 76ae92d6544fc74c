/*
 * Signs up a user on the stub server and fetches meditations into the default Realm. It then binds
 * to AudioPlayerService and drives it through initPlayer, prepareResource, resetPlay and destroy.
 * Along the way it checks the playback notification's title, tap target, channel and foreground
 * id, then the player's state after pausing and release.
 */
package com.beldelor.hellobelly.services.belly

import android.content.Intent
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.describe
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.target
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.startHost
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.MainLooper.result
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The meditation player as the meditation screen drives it through the binder. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    @Test
    fun playsAMeditationInTheForegroundPausesAndStops() {
        startHost()
        generalPreferences.setDeviceId("belly-player")
        belly.createUser(12, null).result()
        // Meditation 1 must already be in the default Realm for prepareResource(1, null) to find
        // its title "Calm breathing".
        belly.fetchMeditations(Realm.getDefaultInstance()).result()
        val controller = Robolectric.buildService(AudioPlayerService::class.java).create()
        // The binder's service is the same instance the controller created, so destroying the
        // controller later tears down what is driven here.
        val service = controller.get().onBind(Intent(context, AudioPlayerService::class.java)).getService()

        service.initPlayer()
        service.prepareResource(1, null)
        // The playback notification is posted asynchronously once preparation starts, hence the
        // polling.
        until { notifications.getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID) != null }
        val shown = notifications.getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID)
        // Tapping the notification opens MeditationActivity with meditation id 1 in its extra.
        assertEquals(listOf("Calm breathing", "MeditationActivity", "1"),
            listOf(shown.title, shown.target.describe(), shown.target.getLongExtra("extra::meditation_id", 0).toString()))
        assertEquals(AudioPlayerService.PLAYBACK_CHANNEL_ID, shown.channelId)
        // The service called startForeground with the same id as the playback notification.
        assertEquals(AudioPlayerService.PLAYBACK_NOTIFICATION_ID, shadowOf(controller.get()).lastForegroundNotificationId)
        assertTrue(service.isSoundPrepared() && service.getPlayer()!!.playWhenReady)

        // resetPlay pauses playback: the player remains, but playWhenReady turns false.
        service.resetPlay()
        assertFalse(service.getPlayer()!!.playWhenReady)

        controller.destroy()
        // On destroy the service removes its notification and releases the player, which then
        // reads as null.
        until { notifications.getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID) == null }
        assertNull(service.getPlayer())
    }
}
