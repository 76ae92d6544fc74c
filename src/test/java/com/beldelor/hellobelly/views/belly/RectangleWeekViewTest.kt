/*
 * Builds a RectangleWeekView directly on the Robolectric application, gives it a label and sets it
 * opened and selected, then checks that its first child, a TextView, shows the label and carries a
 * background drawable.
 */
package com.beldelor.hellobelly.views.belly

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RectangleWeekViewTest {

    @Test
    fun showsItsLabelInTheWeekStyle() {
        val view = RectangleWeekView(RuntimeEnvironment.getApplication())
        view.label = "20"
        view.setOpened(true)
        view.setWeekSelected(true)
        val label = view.getChildAt(0) as TextView
        assertEquals("20", label.text.toString())
        assertNotNull(label.background)
    }
}
