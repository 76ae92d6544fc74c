package com.beldelor.hellobelly.view.belly.main.yoga_lessons

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Yoga lessons from the belly main screen's drawer: the list by trimester, its tabs, one lesson opened and played. */
@RunWith(RobolectricTestRunner::class)
class YogaLessonsTest {

    private fun click(view: View) {
        assertTrue(view.performClick())
        Screens.settle(10)
    }

    @Test
    fun listsByTrimesterOpensAndPlaysALesson() {
        Screens.host()
        Screens.bellyUser(20)
        val main = Screens.launch() as MainActivity
        click(main.findViewById(R.id.iv_menu)!!)
        click(main.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).findViewById(R.id.layout_nav_mommy_yoga)!!)

        // Week 20 opens on the second trimester, whose lesson is locked for a free user.
        val pager = main.findViewById<ViewPager2>(R.id.vp_trimesters)!!
        val row = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<RecyclerView>(R.id.rv_yoga_lessons)!!.getChildAt(0) }
        assertEquals("Yoga for moms", main.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(listOf("Back relief", "15:00"), Screens.texts(row()))
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.iv_card_lock)!!.visibility)

        // The closed third trimester shows the no-rush sheet; the first one its open lesson, with its picture.
        click(main.findViewById(R.id.tv_trimester_3)!!)
        val sheet = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!.childFragmentManager.findFragmentByTag("no-rush")
        assertTrue(Screens.texts(sheet!!.requireView()).contains("No rush!"))
        click(main.findViewById(R.id.tv_trimester_1)!!)
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("Morning stretch", "12:30"), Screens.texts(row()))
        assertEquals(View.GONE, row().findViewById<View>(R.id.iv_card_lock)!!.visibility)
        assertNotNull(row().findViewById<ImageView>(R.id.iv_card_image)!!.drawable)
        click(row())

        val lesson = Screens.next(main) as YogaCardActivity
        Screens.settle(10)
        assertTrue(Screens.texts(lesson).containsAll(listOf("Exercise 1 of 1", "Wake up your body gently.")))
        val video = lesson.findViewById<PlayerView>(R.id.player_view)!!
        val player = video.player!!
        assertEquals(Player.STATE_READY, player.playbackState)
        // The lesson's clip (a second long) plays from the player's own play button.
        assertTrue(video.findViewById<View>(R.id.exo_play)!!.performClick())
        assertTrue(player.playWhenReady)
        Screens.settle(3)
        assertTrue(player.currentPosition > 0)

        // Paused under a dialog and resumed, the lesson gets a new player, which loads the clip.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(lesson)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(lesson)
        until { video.player !== player }
        assertNotEquals(Player.STATE_IDLE, video.player!!.playbackState)
    }
}
