/*
 * Checks the to-do list opened from the main screen's drawer. For a free user, the fragment shows
 * its lock, the new-item field is hidden, and a click on the lock starts the unlock screen. For a
 * pro user, an item typed and added is stored on the stub server under label 12 and shown on week
 * 12's page. It is then checked, which the server records, and swiped away, which removes it from
 * both the server and the list. Tapping week 8 in the selector shows that week's preset item.
 */
package com.beldelor.hellobelly.view.belly.main.todo

import com.beldelor.hellobelly.view.belly.main.Sections
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.belly.main.BellyMain
import com.beldelor.hellobelly.view.belly.main.BellyMain.content
import com.beldelor.hellobelly.view.belly.main.BellyMain.drawerRow
import com.beldelor.hellobelly.view.belly.main.BellyMain.tapWeek
import com.beldelor.hellobelly.view.belly.main.BellyMain.texts
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BellyRoutes

/** The to-do list from the drawer: locked for a free user, the weeks' lists and their own items for a pro one. */
@RunWith(RobolectricTestRunner::class)
class TodoListTest {

    /**
     * Opens the to-do section from its drawer row. The cast fails unless the content is the to-do
     * fragment.
     */
    private fun MainActivity.todo(): TodoListFragment {
        drawerRow(R.id.layout_nav_todo)
        return content() as TodoListFragment
    }

    /** The list of week [week] (the to-do screen's pager pages are tagged by position). */
    private fun MainActivity.week(week: Int) =
        content().childFragmentManager.findFragmentByTag("f${week - 1}")!!.requireView().findViewById<RecyclerView>(R.id.rv_todo_list)!!

    /**
     * Returns the last stub-server user's "to_do_list_items" as JSON strings, which the assertions
     * search for a label and a field. The !! fails if that list is missing.
     */
    private fun serverItems() = BellyRoutes.users.last().lists["to_do_list_items"]!!.map { it.toString() }

    @Test
    fun lockedForAFreeUser() {
        val main = BellyMain.start()
        val lock = main.todo().requireView().findViewById<View>(R.id.frame_lock)!!
        assertTrue(lock.isShown)
        assertFalse(main.binding.newItemLayout.isShown)
        // Called once before the click so that the call after it reports the activity that the
        // lock's click started.
        BellyMain.started(main)
        lock.performClick()
        assertEquals(UnlockContentActivity::class.java.name, BellyMain.started(main))
    }

    @Test
    fun theWeeksListsAddCheckAndDeleteAnItem() {
        val main = BellyMain.start(pro = true)
        val todo = main.todo()
        assertFalse(todo.requireView().findViewById<View>(R.id.frame_lock)!!.isShown)

        main.findViewById<EditText>(R.id.et_add_custom_item)!!.setText("Buy vitamins")
        main.binding.addCustomItemIcon.performClick()
        Screens.settle()
        // The new item is stored with label 12, and it shows up on week 12's page.
        assertTrue(serverItems().single { "Buy vitamins" in it }.contains("\"label\":12"))
        val list = main.week(12)
        assertEquals(listOf("Buy vitamins"), list.texts(R.id.tv_title))

        // The item's row sits at adapter position 1, not 0, so the checkbox is clicked there.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cb_completed)!!.performClick()
        Screens.settle()
        assertTrue(serverItems().single { "Buy vitamins" in it }.contains("\"completed\":true"))

        // A left swipe on the row deletes the item on the server and removes it from the page.
        Sections.swipeLeft(list, list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(serverItems().none { "Buy vitamins" in it })
        assertEquals(emptyList<String>(), list.texts(R.id.tv_title))

        // Choosing week 8 in the weeks selector shows that week's own list, which holds one preset
        // item.
        todo.requireView().findViewById<RecyclerView>(R.id.rv_weeks)!!.tapWeek(8)
        assertEquals(listOf("Book the first scan"), main.week(8).texts(R.id.tv_title))
    }
}
