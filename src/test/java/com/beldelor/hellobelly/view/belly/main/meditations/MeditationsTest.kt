package com.beldelor.hellobelly.view.belly.main.meditations

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.title
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.services.belly.AudioDownloadService
import com.beldelor.hellobelly.services.belly.AudioPlayerService
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Meditations from the belly main screen's bottom bar: the list by trimester, its tabs and lock, one meditation downloaded, played and shared. */
@RunWith(RobolectricTestRunner::class)
class MeditationsTest {

    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.settle(10)
    }

    /**
     * What the system does for the meditation screen: binds the player service that it asks for,
     * has a validated network for downloads, and a share sheet for its chooser.
     */
    private fun system(): AudioPlayerService {
        val player = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(context, AudioPlayerService::class.java), ComponentName(context, AudioPlayerService::class.java), player.onBind(null))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Screens.chooser()
        return player
    }

    /** Starts the service that [intent]'s download asks for, as the system does. */
    private fun startDownloads() {
        val started = generateSequence { shadowOf(context as android.app.Application).nextStartedService }
            .first { it.component?.className == AudioDownloadService::class.java.name }
        Robolectric.buildService(AudioDownloadService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun listsByTrimesterLocksOpensDownloadsPlaysPausesAndSharesAMeditation() {
        Screens.host()
        // Frames come only as the test moves the clock (else each animation frame moves it on, and
        // the one-second clip is over before it is seen playing).
        ShadowChoreographer.setPaused(true)
        val player = system()
        Screens.bellyUser(20)
        val main = Screens.launch() as MainActivity
        click(main.findViewById(R.id.nav_view_meditations)!!)

        // Week 20 opens on the second trimester; its third meditation is locked for a free user.
        val pager = main.findViewById<ViewPager2>(R.id.vp_trimesters)!!
        assertEquals("Meditations for moms", main.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(1, pager.currentItem)
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView }
        fun locked(name: String) = Screens.tappable(page(), name).findViewById<View>(R.id.iv_card_lock)!!.visibility == View.VISIBLE
        assertEquals(listOf(false, true), listOf(locked("Talking to your baby"), locked("Evening calm")))
        click(Screens.tappable(page(), "Evening calm"))
        val unlock = shadowOf(main).nextStartedActivity
        assertEquals(UnlockContentActivity::class.java.name, unlock.component!!.className)

        // The closed third trimester shows the no-rush sheet; the first one its meditation.
        click(main.findViewById(R.id.tv_trimester_3)!!)
        val sheet = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!.childFragmentManager.findFragmentByTag("no-rush")
        assertTrue(Screens.texts(sheet!!.requireView()).contains("No rush!"))
        assertEquals(1, pager.currentItem)
        click(main.findViewById(R.id.tv_trimester_1)!!)
        assertEquals(0, pager.currentItem)
        click(Screens.tappable(page(), "Calm breathing"))

        val screen = Screens.next(main) as MeditationActivity
        assertEquals(listOf("Calm breathing", "A short breathing practice for the first weeks.", "10 min", "Share"), Screens.texts(screen))
        val play = screen.findViewById<View>(R.id.iv_play_pause)!!
        assertEquals(View.INVISIBLE, play.visibility)
        startDownloads()
        Screens.settle(20)
        val file = bellyPreferences.observeDownloadedMeditations(1).blockingFirst()
        assertTrue(file.get().endsWith("/belly/files/meditations/1.mp3"))
        assertEquals(View.VISIBLE, play.visibility)

        // A second of sound: paused as soon as it plays.
        assertTrue(play.performClick())
        until { player.getPlayer()?.isPlaying == true }
        assertEquals("Calm breathing", notifications.getNotification(AudioPlayerService.PLAYBACK_NOTIFICATION_ID).title)
        assertTrue(play.performClick())
        assertFalse(player.getPlayer()!!.playWhenReady)

        click(screen.findViewById(R.id.layout_share)!!)
        Screens.settle(10)
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/belly/shared/meditations/1"))
    }
}
