package com.beldelor.hellobelly.view.belly.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import org.robolectric.Shadows.shadowOf
import stubserver.BellyRoutes

/** What the belly main screen's tests share: its user, its content frame, its lists and its drawer. */
object BellyMain {

    /**
     * A belly user in [week] past the onboarding (Screens.bellyUser), on the server a paid pro
     * account when [pro]. The stub's cards are in weeks 1 and 12.
     */
    fun user(week: Int = 12, pro: Boolean = false) {
        Screens.host()
        Repositories.realm().close()
        Screens.bellyUser(week)
        BellyRoutes.users.last().pro = pro
    }

    /**
     * The main screen as Splash opens it for [user]. A Splash that has finished still runs its
     * 5-second timeout here (Robolectric stops no finished activity), which starts the main screen
     * once more: that start is left unopened and dropped.
     */
    fun start(week: Int = 12, pro: Boolean = false): MainActivity {
        user(week, pro)
        val main = Screens.launch(steps = 1) as MainActivity
        Screens.settle(10)
        started(main)
        return main
    }

    fun MainActivity.content(): Fragment = supportFragmentManager.findFragmentById(R.id.frame_content)!!

    /** Taps the row [id] of the drawer. */
    fun MainActivity.drawerRow(id: Int) {
        binding.navView.getHeaderView(0).findViewById<View>(id)!!.performClick()
        Screens.settle()
    }

    /** The class of the activity that the app started last, null for none (earlier ones are dropped). */
    fun started(from: Activity): String? {
        var last: String? = null
        while (true) last = (shadowOf(from).nextStartedActivity ?: return last).component?.className
    }

    /** Taps week [week] in a weeks bar, scrolled to it first. */
    fun RecyclerView.tapWeek(week: Int) {
        scrollToPosition(week - 1)
        Screens.settle(2)
        findViewHolderForAdapterPosition(week - 1)!!.itemView.findViewById<View>(R.id.tv_week)!!.performClick()
        Screens.settle()
    }

    /** The texts of the views [id] in the rows of a list that is shown, each row scrolled to. */
    fun RecyclerView.texts(id: Int): List<String> = if (!isShown) emptyList() else (0 until adapter!!.itemCount).mapNotNull {
        scrollToPosition(it)
        Screens.settle(1)
        findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
    }

    /**
     * Draws the window of [activity] between turns of its looper, as the display does: Robolectric
     * draws nothing by itself, and the drawer slides only in computeScroll, which a draw calls.
     */
    fun frames(activity: Activity, count: Int = 8) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        repeat(count) {
            root.draw(canvas)
            Screens.settle(1)
        }
    }
}
