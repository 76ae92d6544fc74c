package com.beldelor.hellobelly.view.belly.main

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import org.robolectric.Shadows.shadowOf
import stubserver.BellyRoutes

/** What the belly section tests share: the main screen of a user, its drawer and bottom bar, rows found by their text. */
object Sections {

    /** The belly main screen of a user in [week], past the onboarding; [pro] as a paid account on the server (the stub's user state). */
    fun main(week: Int = 20, pro: Boolean = false): MainActivity {
        Screens.host()
        Screens.bellyUser(week)
        if (pro) BellyRoutes.users.last().pro = true
        return Screens.launch() as MainActivity
    }

    /** The server's record of the user, as the app sees it through the API. */
    val user get() = BellyRoutes.users.last()

    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    fun click(view: View) {
        check(view.performClick()) { "nothing listens to ${view.javaClass.simpleName}" }
        Screens.settle(10)
    }

    /** Opens the drawer with the menu button and taps its row [id]. */
    fun MainActivity.drawer(id: Int) {
        click(v(R.id.iv_menu))
        click(v(id))
    }

    val MainActivity.content: Fragment get() = supportFragmentManager.findFragmentById(R.id.frame_content)!!

    /** The row of [list] that shows [text], scrolled to as a user scrolls it; null when none shows it. */
    fun seek(list: RecyclerView, text: String): View? {
        for (position in -1 until list.adapter!!.itemCount) {
            if (position >= 0) list.scrollToPosition(position).also { Screens.settle(1) }
            val shown = Screens.find(list, text) ?: continue
            return generateSequence<View>(shown) { it.parent as? View }.first { it.parent === list }
        }
        return null
    }

    fun row(list: RecyclerView, text: String): View = seek(list, text) ?: error("\"$text\" is not in the list: ${Screens.texts(list)}")

    /** Taps the row of [list] that shows [text]: the text or the nearest view around it that takes taps. */
    fun tap(list: RecyclerView, text: String) {
        click(Screens.tappable(row(list, text), text))
    }

    /** A finger drawn from the right of [row] to past the left edge of [list], as a swipe to delete. */
    fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) =
            MotionEvent.obtain(start, start + at, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.1f), step * 16L)
        touch(MotionEvent.ACTION_UP, 0f, 176)
        Screens.settle()
    }
}
