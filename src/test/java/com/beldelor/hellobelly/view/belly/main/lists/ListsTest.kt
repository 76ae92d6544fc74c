/*
 * Runs the same add, check, swipe-delete and share steps on two lists reached from the drawer, and
 * checks the hospital bag's lock for a free user. addCheckDeleteShare reads the user's list from
 * the stub server after each step, so the assertions check what reached the server as well as the
 * rows shown. Screens.chooser() is called before each test that ends with the share step.
 */
package com.beldelor.hellobelly.view.belly.main.lists

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.Sections
import com.beldelor.hellobelly.view.belly.main.Sections.click
import com.beldelor.hellobelly.view.belly.main.Sections.v
import com.beldelor.hellobelly.view.belly.main.Sections.content
import com.beldelor.hellobelly.view.belly.main.Sections.drawer
import com.beldelor.hellobelly.view.belly.main.Sections.row
import com.beldelor.hellobelly.view.belly.main.Sections.swipeLeft
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The hospital bag (a pro section) and the shopping list from the main screen's drawer: the list from
 * the server, add an item, check it, swipe it away, share the list's link.
 */
@RunWith(RobolectricTestRunner::class)
class ListsTest {

    /** What a user does with a list: each step is kept on the server ([kind]'s list of the user). */
    private fun addCheckDeleteShare(main: MainActivity, list: RecyclerView, kind: String, first: String) {
        // Read again on each call: the server's items of kind as title and completed pairs, both
        // taken as JSON string content, so completion compares with "false" or "true".
        val items = { Sections.user.lists[kind]!!.map { it["title"]!!.jsonPrimitive.content to it["completed"]!!.jsonPrimitive.content } }
        assertEquals(first, items().first().first)
        // row fails with the list's texts when the first item is not shown.
        row(list, first)

        main.v<EditText>(R.id.et_add_custom_item).setText("Slippers")
        click(main.v(R.id.iv_add_custom_item))
        // A new item goes to the end of the server's list, unchecked.
        assertEquals("Slippers" to "false", items().last())

        click(row(list, "Slippers").v(R.id.cb_completed))
        assertEquals("Slippers" to "true", items().last())

        swipeLeft(list, row(list, "Slippers"))
        assertNull(items().find { it.first == "Slippers" })
        assertNull(Sections.seek(list, "Slippers"))

        // The share view is looked up inside the list, so the list goes back to its top before
        // that lookup.
        list.scrollToPosition(0)
        Screens.settle(2)
        click(list.v(R.id.layout_share))
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, whose text is the stub server's base URL
        // followed by the list kind and the user's id.
        assertEquals("${StubServer.start()}belly/shared/$kind/${Sections.user.id}",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun hospitalBag() {
        Screens.chooser()
        val main = Sections.main(pro = true)
        main.drawer(R.id.layout_nav_hospital_bag)
        val bag = main.content.requireView()
        assertEquals(View.GONE, bag.v<View>(R.id.frame_lock).visibility)
        addCheckDeleteShare(main, bag.v(R.id.rv_hospital_bag), "hospital_bag_items", "Passport")
    }

    @Test
    fun hospitalBagIsLockedForAFreeUser() {
        // No pro flag is set, so this is a free user, for whom the bag is locked.
        val main = Sections.main()
        main.drawer(R.id.layout_nav_hospital_bag)
        val lock = main.content.requireView().v<View>(R.id.frame_lock)
        assertEquals(View.VISIBLE, lock.visibility)
        // The add-item row is hidden on the activity too, not only covered by the lock.
        assertEquals(View.GONE, main.v<View>(R.id.layout_new_item).visibility)

        click(lock)
        val unlock = Screens.next(main)
        assertEquals(UnlockContentActivity::class.java, unlock.javaClass)
        assertEquals(7, unlock.intent.getIntExtra("extra::content_type", -1))
    }

    @Test
    fun shoppingListOfAFreeUser() {
        Screens.chooser()
        val main = Sections.main()
        main.drawer(R.id.layout_nav_shopping_list)
        val shopping = main.content.requireView()
        // The shopping list has no lock for a free user, unlike the bag.
        assertEquals(View.GONE, shopping.v<View>(R.id.frame_lock).visibility)
        addCheckDeleteShare(main, shopping.v(R.id.rv_shopping_list), "shopping_list_items", "Stroller")
    }
}
