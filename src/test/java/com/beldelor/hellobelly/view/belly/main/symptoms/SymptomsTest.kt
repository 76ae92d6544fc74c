/*
 * Drives the free symptoms section of the main screen under Robolectric. A click on the bottom-bar
 * item shows the section unlocked with known symptoms in its list. Typing in the search field
 * narrows the list, or shows the empty label when nothing matches. The query is cleared again so
 * that the tap on "Nausea" finds its row, and the detail screen that opens is then checked field
 * by field.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.belly.main.Sections
import com.beldelor.hellobelly.view.belly.main.Sections.click
import com.beldelor.hellobelly.view.belly.main.Sections.v
import com.beldelor.hellobelly.view.belly.main.Sections.content
import com.beldelor.hellobelly.view.belly.main.Sections.seek
import com.beldelor.hellobelly.view.belly.main.Sections.tap
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Symptoms from the main screen's bottom bar (free): the list, search, a symptom's detail. */
@RunWith(RobolectricTestRunner::class)
class SymptomsTest {

    @Test
    fun listSearchAndDetail() {
        val main = Sections.main()
        click(main.v(R.id.nav_view_symptoms))
        val symptoms = main.content.requireView()
        // frame_lock being GONE is how the test tells that a free user gets the list without the
        // lock.
        assertEquals(View.GONE, symptoms.v<View>(R.id.frame_lock).visibility)
        val list = symptoms.v<RecyclerView>(R.id.rv_symptom_list)
        assertNotNull(seek(list, "Nausea"))
        assertNotNull(seek(list, "Bleeding"))

        val search = symptoms.v<EditText>(R.id.et_symptom_search)
        // "blee" matches "Bleeding" but not "Nausea", so the list must hold the first and drop the
        // second once the filter has run.
        search.setText("blee")
        // The filter result is read only after settling, so the list has been redrawn before it is
        // searched.
        Screens.settle(10)
        assertNotNull(seek(list, "Bleeding"))
        assertNull(seek(list, "Nausea"))
        // "fever" matches no symptom, so the empty-list label must become visible.
        search.setText("fever")
        Screens.settle(10)
        assertEquals(View.VISIBLE, symptoms.v<View>(R.id.tv_empty_list).visibility)
        // Clearing the query brings the full list back; without it the tap on "Nausea" below would
        // find no row.
        search.setText("")
        Screens.settle(10)

        tap(list, "Nausea")
        // The cast fails the test unless the activity started by the tap is the detail screen.
        val detail = Screens.next(main) as SymptomDetailActivity
        // single() requires each of the title, subtitle and text views to hold exactly one text,
        // and the three are compared in that order.
        assertEquals(listOf("Nausea", "Weeks 6 to 14", "Eat small meals often and keep crackers by your bed."),
            listOf(R.id.tv_symptom_item_title, R.id.tv_symptom_item_subtitle, R.id.tv_symptom_item_text).map { Screens.texts(detail.v<View>(it)).single() })
        // Nausea's detail keeps the warning icon hidden.
        assertEquals(View.GONE, detail.v<View>(R.id.iv_symptom_warning).visibility)
        // A symptom without a description still shows.
        detail.showSymptom(BellyHelpItem(id = 99, title = "Cramps"))
        assertEquals("Cramps", Screens.texts(detail.v<View>(R.id.tv_symptom_item_title)).single())
    }
}
