/*
 * Drives the vaccination section under Robolectric: it opens the section through TipsSections,
 * checks the plan's periods and vaccines, opens the detail of the DTaP vaccine, marks it done on a
 * picked date and then undoes that from the status popup. TipsSections.user.state is the record
 * each step asserts on, so the steps only work in this order: the done:2 entry must be stored
 * before the not-done action can remove it, and each wait polls that state rather than the screen.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.tips.TipsScreens
import com.beldelor.hellobelly.view.tips.main.TipsSections
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class VaccinationsScreenTest {

    /** A two-month-old's plan by month; the vaccine due now opens, is marked done on a date, then not done. */
    @Test
    fun listByPeriodDetailDoneAndNotDone() {
        val main = TipsSections.open(R.id.nav_view_vaccination)
        // Each commit shows the vaccine anew and sets its date picker back to the vaccine's first date.
        TipsScreens.syncOnce()
        val texts = Screens.texts(main)
        // The whole text list is the failure message, so a missing label shows what the screen did
        // render.
        assertTrue(texts.toString(), texts.containsAll(listOf("2 months", "DTaP", "12 months", "MMR")))

        // single() fails on zero or several DTaP rows in the period list, so exactly one vaccine
        // is opened.
        TipsSections.rows(main.window.decorView, R.id.layout_period_vaccines, "DTaP").single().performClick()
        val detail = Screens.next(main) as VaccineDetailActivity
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("Diphtheria, tetanus and whooping cough."))

        // A past date that cannot be confused with today, so the stored value matches only if the
        // picked date was saved.
        val yesterday = LocalDate.now().minusDays(1)
        detail.findViewById<View>(R.id.button_vaccination_confirm)!!.performClick()
        detail.findViewById<View>(R.id.edit_vaccination)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, hence monthValue - 1: a March date goes in as 2.
            updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screens.settle(1)
        // This second confirm, after the picker's OK, is the tap whose save the next line waits
        // on.
        detail.findViewById<View>(R.id.button_vaccination_confirm)!!.performClick()
        // The save does not finish within the click, so until retries the check until done:2 holds
        // a value.
        until { TipsSections.user.state["done:2"] != null }
        Screens.settle()
        // The state keeps the date as its ISO text, e.g. 2024-03-09, the form LocalDate.toString
        // gives.
        assertEquals(yesterday.toString(), TipsSections.user.state["done:2"])
        val done = detail.findViewById<View>(R.id.tv_vaccine_status_done)!!
        assertTrue(done.isShown)
        assertFalse(detail.findViewById<View>(R.id.button_vaccination_confirm)!!.isShown)

        done.performClick()
        // The popup's click listener is called directly through its shadow with the not-done item,
        // rather than by tapping a menu row.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.action_vaccine_not_done)) }
        until { !TipsSections.user.state.containsKey("done:2") }
        Screens.settle()
        // Once done:2 is removed, the done label hides and the confirm button is shown again.
        assertFalse(done.isShown)
        assertTrue(detail.findViewById<View>(R.id.button_vaccination_confirm)!!.isShown)
    }
}
