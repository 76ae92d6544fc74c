/*
 * Tests the sounds tab: a sound is started through the timer sheet, stopped by a second tap, and
 * stopped again on its own by a two-second sleep timer. Whether a sound plays is read from the
 * posted notifications, by one titled with the sound's name. While it plays, the row's texts also
 * show the timer's length. The player service is built by hand from the intent the main screen
 * started, because Robolectric only records that intent and does not create the service.
 */
package com.beldelor.hellobelly.view.tips.main.sounds

import android.view.View
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.services.tips.AudioPlayerService
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.TipsSections
import com.beldelor.hellobelly.view.tips.main.sounds.category.TimerBottomDialogFragment
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundsScreenTest {

    /** The service that the main screen started, created and started as the system does. */
    private fun startedPlayer(): AudioPlayerService {
        val app = shadowOf(MainLooper.context as android.app.Application)
        while (true) {
            // Started-service intents are taken in order until the player's; intents for other
            // services are skipped, and running out fails the test.
            val intent = app.nextStartedService ?: error("the main screen started no player")
            if (intent.component?.className == AudioPlayerService::class.java.name)
                // Built, created and given onStartCommand with flags 0 and start id 1, as for a
                // first start.
                return Robolectric.buildService(AudioPlayerService::class.java, intent).create().startCommand(0, 1).get()
        }
    }

    private fun row(main: MainActivity) = TipsSections.rows(main.window.decorView, R.id.rv_sounds, "White noise").single()

    /** Taps the sound and confirms the timer sheet set to [minutes] and [seconds]. */
    private fun play(main: MainActivity, minutes: Int, seconds: Int) {
        row(main).performClick()
        Screens.settle(2)
        // The sheet belongs to its category page, which belongs to the sounds screen.
        val sheet = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TimerBottomDialogFragment>().single()
        val view = sheet.dialog!!.window!!.decorView
        view.findViewById<NumberPicker>(R.id.number_picker_minutes)!!.value = minutes
        view.findViewById<NumberPicker>(R.id.number_picker_seconds)!!.value = seconds
        view.findViewById<View>(R.id.tv_button_ok)!!.performClick()
        // The sheet leaves its fragment manager only on a later turn of the looper, so its removal
        // is waited for.
        until { !sheet.isAdded }
    }

    private val playing get() = notifications.allNotifications.any { it.title == "White noise" }

    /** A sound plays through the player service until tapped again; the sleep timer's sheet stops it when its time is up. */
    @Test
    fun playStopAndSleepTimer() {
        val main = TipsSections.open(R.id.nav_view_sounds)
        val service = startedPlayer()
        val texts = Screens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Newborn", "Infant", "Toddler", "Lullabies", "White noise")))

        play(main, 30, 0)
        until { playing && Screens.texts(row(main)) == listOf("White noise", "30 minutes") }

        row(main).performClick()
        until { !playing && Screens.texts(row(main)) == listOf("White noise") }

        // With two seconds set, the first wait sees the sound start and the second sees it stop on
        // its own, after which the service must have left the foreground.
        play(main, 0, 2)
        until { playing }
        until { !playing && Screens.texts(row(main)) == listOf("White noise") }
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
