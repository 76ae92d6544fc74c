/*
 * Drives the tips AudioPlayerService only through RxBus events and follows its state through the
 * bus, the notification and its private player field. A TestScheduler stands in for both the
 * computation and io schedulers, so the test steps the sound timer by hand instead of waiting.
 * AudioActionEvent(true, 1, 20_000) starts sound 1 with a 20-second timer. The test then checks
 * the volume near the end and the release when time runs out.
 */
package com.beldelor.hellobelly.services.tips

import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.startHost
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.repositories.Repositories.tips
import com.beldelor.hellobelly.data.repositories.Repositories.tipsUser
import com.beldelor.hellobelly.rxbus.AudioActionEvent
import com.beldelor.hellobelly.rxbus.AudioTimerEvent
import com.beldelor.hellobelly.rxbus.SoundStateStickyEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Sleep sounds with a timer: the sound fades out over the timer's last fifth and stops when it runs out. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun server() {
            StubServer.start()
        }
    }

    @After
    fun realClock() = RxJavaPlugins.reset()

    @Test
    fun theTimerFadesTheSoundOutAndStopsIt() {
        startHost()
        tips.createUser(tipsUser("tips-player")).result()
        tips.fetchSounds(Realm.getDefaultInstance(), "en").result()
        // The timer counts on the computation scheduler (subscribed on io): both run on a test clock.
        val clock = TestScheduler()
        // Installed before the service is built and the event is sent, so every later
        // Schedulers.computation() or io() call returns the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { clock }
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val bus = PGApp.appComponent.getRxBus()
        val times = mutableListOf<Long?>()
        // Records the time carried by each timer event.
        bus.register(AudioTimerEvent::class.java) { times += it.time }
        // The player is private, so it is read by reflection; player() returns null once the
        // service has released it.
        val player = AudioPlayerService::class.java.getDeclaredField("player").apply { isAccessible = true }
        fun player() = player.get(service) as SimpleExoPlayer?

        bus.sendEvent(AudioActionEvent(true, 1, 20_000))
        until { player()?.playbackState == Player.STATE_READY }
        assertEquals("White noise", notifications.getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID).title)

        // With 19 of the 20 seconds gone, the test expects the volume at half.
        clock.advanceTimeBy(19, TimeUnit.SECONDS)
        until { player()!!.volume < 1f }
        assertEquals(0.5f, player()!!.volume, 0.001f)
        // In that span exactly one timer event arrived, carrying the full 20_000.
        assertEquals(listOf<Long?>(20_000), times)

        // The last second runs the timer out: the player is released and the field becomes null.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        until { player() == null }
        var playing: Boolean? = null
        // A sticky registration replays the latest sound state, which must report that nothing is
        // playing.
        bus.registerSticky(SoundStateStickyEvent::class.java) { playing = it.isPlaying }
        until { playing == false }
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
