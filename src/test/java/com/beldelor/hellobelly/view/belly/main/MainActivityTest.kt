/*
 * Drives the belly main screen through BellyMain helpers. One test walks the tips pager by tapping
 * weeks in the weeks bar. The other opens every drawer row and bottom-bar tab, then checks what
 * lands in the content area or which screen starts. Week pages are looked up by the fragment tags
 * the pager's adapter gives them, so a page can be reached only once it has been created. Each tap
 * is followed by a wait through BellyMain or Screens before anything is read.
 */
package com.beldelor.hellobelly.view.belly.main

import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker
import com.beldelor.hellobelly.view.belly.main.BellyMain.content
import com.beldelor.hellobelly.view.belly.main.BellyMain.drawerRow
import com.beldelor.hellobelly.view.belly.main.BellyMain.tapWeek
import com.beldelor.hellobelly.view.belly.main.BellyMain.texts
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment
import com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment
import com.beldelor.hellobelly.view.belly.main.tips.TipsFragment
import com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The belly main screen: the weeks bar and its week pages, the drawer and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun currentWeekAnotherWeekAFutureWeekAndBabyTips() {
        val main = BellyMain.start()
        val tips = main.content() as TipsFragment
        val pager = tips.requireView().findViewById<ViewPager2>(R.id.view_pager_tips)!!
        val weeks = tips.requireView().findViewById<RecyclerView>(R.id.rv_weeks)!!
        // Weeks count from 1 and pages from 0, so week 12 is page 11, tagged f11. The lambda
        // returns the card titles of that page's list.
        fun cards(week: Int) = tips.childFragmentManager.findFragmentByTag("f${week - 1}")!!.requireView()
            .findViewById<RecyclerView>(R.id.rrv_cards)!!.texts(R.id.tv_card_title)

        // The user starts on week 12, so the pager opens on page 11 with that week's only card.
        assertEquals(11, pager.currentItem)
        assertEquals(listOf("The size of a lime"), cards(12))

        weeks.tapWeek(1)
        // The stored selected week is the page index, 0 for week 1, not the week number.
        assertEquals(listOf(0, 1), listOf(pager.currentItem, bellyPreferences.selectedWeek))
        assertEquals(setOf("Your pregnancy begins", "Folic acid"), cards(1).toSet())
        // Week 1's cards reached Realm through the sync that the main screen started.
        val syncs = WorkManager.getInstance(MainLooper.context).getWorkInfosForUniqueWork(TipsSyncWorker.TAG_SYNC).get()
        // The sync id kept in preferences must be one of the works queued under the unique name
        // TipsSyncWorker.TAG_SYNC.
        assertTrue(bellyPreferences.lastSyncId in syncs.map { it.id.toString() })

        // Week 13 lies past the current week 12, so the no-rush sheet opens and the pager stays on
        // week 1.
        weeks.tapWeek(13)
        val sheet = tips.childFragmentManager.findFragmentByTag(NoRushBottomDialogFragment.TAG) as NoRushBottomDialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(0, pager.currentItem)
        sheet.requireView().findViewById<View>(R.id.tv_got_it)!!.performClick()
        // Settling lets the dismissal finish, so the sheet's fragment is gone from the child
        // manager.
        Screens.settle()
        assertNull(tips.childFragmentManager.findFragmentByTag(NoRushBottomDialogFragment.TAG))

        weeks.tapWeek(43)
        // Week 43 lands on the pager's last page, which holds the baby tips.
        assertEquals(pager.adapter!!.itemCount - 1, pager.currentItem)
        assertTrue(tips.childFragmentManager.findFragmentByTag("f99") is BabyTipsFragment)
    }

    @Test
    fun drawerRowsAndBottomBarTabsOpenTheirSections() {
        val main = BellyMain.start()
        val drawer = main.binding.drawer
        main.binding.menuIcon.performClick()
        BellyMain.frames(main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val rows = listOf(
            R.id.layout_nav_mommy_meditation to MeditationsFragment::class.java,
            R.id.layout_nav_mommy_yoga to YogaLessonsFragment::class.java,
            R.id.layout_nav_hospital_bag to HospitalBagFragment::class.java,
            R.id.layout_nav_shopping_list to ShoppingListFragment::class.java,
            R.id.layout_nav_todo to TodoListFragment::class.java,
            R.id.layout_nav_symptoms to SymptomListFragment::class.java,
            R.id.layout_nav_to_eat_or_not to ToEatParentListFragment::class.java,
            R.id.layout_nav_daily_tips to TipsFragment::class.java,
        )
        // Rows are tapped in this order and the content's class is collected after each. Daily
        // tips comes last, so the test ends back on the tips section.
        assertEquals(rows.map { it.second }, rows.map { (row, _) -> main.drawerRow(row); main.content().javaClass })
        // The trimester and week pages of the sections left went with them.
        assertEquals(emptyList<IMainSubScreenView>(), main.supportFragmentManager.fragments.filterIsInstance<IMainSubScreenView>())
        // After the rows, the drawer is closed again.
        BellyMain.frames(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // Its answer is dropped here. The two checks below compare later answers against the
        // activities that the womb and settings rows start.
        BellyMain.started(main)
        main.drawerRow(R.id.layout_nav_womb)
        assertEquals(BabyActivity::class.java.name, BellyMain.started(main))
        main.drawerRow(R.id.tv_nav_item_settings)
        assertEquals(SettingsActivity::class.java.name, BellyMain.started(main))

        val tabs = listOf(
            main.binding.navMeditations to MeditationsFragment::class.java,
            main.binding.navSymptoms to SymptomListFragment::class.java,
            main.binding.navNutrition to ToEatParentListFragment::class.java,
            main.binding.navTips to TipsFragment::class.java,
        )
        // Bottom-bar tabs swap the content as drawer rows do, each followed by a settle before the
        // content is read.
        assertEquals(tabs.map { it.second }, tabs.map { (tab, _) -> tab.performClick(); Screens.settle(); main.content().javaClass })
        // The womb tab starts BabyActivity instead of swapping the content.
        main.binding.navWomb.performClick()
        Screens.settle()
        assertEquals(BabyActivity::class.java.name, BellyMain.started(main))
    }
}
