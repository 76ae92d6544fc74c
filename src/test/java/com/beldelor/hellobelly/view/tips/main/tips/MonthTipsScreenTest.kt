package com.beldelor.hellobelly.view.tips.main.tips

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.view.tips.TipsScreens
import com.beldelor.hellobelly.view.tips.TipsScreens.tap
import com.beldelor.hellobelly.view.tips.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The month tips: the months strip and the page of each month, for a child in its sixth month. */
@RunWith(RobolectricTestRunner::class)
class MonthTipsScreenTest {

    @Test
    fun anOpeningAskedForTheTipsShowsTheMonthTips() {
        Screens.host()
        TipsScreens.user("tips-goto", months = 2)
        val main = Screens.open(MainActivity::class.java, Intent().putExtra(MainActivity.EXTRA_SHOW_SCREEN, "tips"))
        Screens.settle(3)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frame_content) is MonthsTipsFragment)
    }

    @Test
    fun monthsShowTheirCardsAClosedMonthNoRushAndTheLastPageOurApp() {
        Screens.host()
        TipsScreens.user("tips-months", months = 5, days = 3)
        val main = Screens.launchMode(1) as MainActivity
        val months = main.findViewById<RecyclerView>(R.id.rv_months)!!
        val pager = main.findViewById<ViewPager2>(R.id.view_pager_months)!!
        fun page(): List<String> {
            // The pager scrolls to a page a frame at a time, then the page loads its cards.
            val list = pager.getChildAt(0) as RecyclerView
            until { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && list.findViewHolderForAdapterPosition(pager.currentItem) != null }
            Screens.settle(3)
            return Screens.texts(list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView)
        }
        fun showMonth(position: Int, item: String) {
            months.scrollToPosition(position)
            Screens.settle(2)
            main.tap(item, months)
        }

        assertEquals(listOf("First solids", "Keep calm", "Every baby grows at their own pace. There is no rush."), page())

        // An earlier month: its page loads its cards (it shows the frame-animated loader first).
        showMonth(0, "1 month")
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("Sleep on the back", "Skin to skin"), page())

        // A month to come is closed: the no-rush sheet, and the selection stays.
        showMonth(7, "8 months")
        val tips = main.supportFragmentManager.findFragmentById(R.id.frame_content)!!
        val noRush = tips.childFragmentManager.findFragmentByTag("dialog-no-rush") as DialogFragment
        assertTrue(Screens.texts(noRush.requireView()).contains("No rush"))
        main.tap("Got it 👙", noRush.requireView())
        until { !noRush.isAdded }
        assertEquals(0, pager.currentItem)
        assertEquals(1, Repositories.tipsPreferences.selectedMonth)

        // The last item, after the months: the page of the maker's other app (created anew, since the
        // pager dropped the one it made beside month 6), and its store page.
        showMonth(36, "Baby Snap")
        assertEquals(6, pager.currentItem)
        assertEquals(listOf("Baby Snap"), page())
        pager.findViewById<View>(R.id.iv_google_play)!!.performClick()
        assertEquals("market://details?id=com.beldelor.babysnap", shadowOf(main).nextStartedActivity.dataString)
    }
}
