/*
 * Opens eat-or-not as a paid user from the bottom bar, filters its group list by search, then goes
 * from a group to a food's detail screen. Sections.seek scrolls each list to look for a row and
 * returns null only after every position has been tried. So the assertNull checks mean the row is
 * absent, not just off screen.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.belly.main.Sections
import com.beldelor.hellobelly.view.belly.main.Sections.click
import com.beldelor.hellobelly.view.belly.main.Sections.v
import com.beldelor.hellobelly.view.belly.main.Sections.content
import com.beldelor.hellobelly.view.belly.main.Sections.seek
import com.beldelor.hellobelly.view.belly.main.Sections.tap
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Eat-or-not from the main screen's bottom bar (a pro section): groups, a group's foods, search, a food's detail with its type icon. */
@RunWith(RobolectricTestRunner::class)
class EatOrNotTest {

    @Test
    fun groupsSearchAndAFoodsDetail() {
        val main = Sections.main(pro = true)
        click(main.v(R.id.nav_view_nutrition))
        val parents = main.content.requireView()
        val groups = parents.v<RecyclerView>(R.id.rv_eat_list)
        // A paid account gets the section without the lock overlay.
        assertEquals(View.GONE, parents.v<View>(R.id.frame_lock).visibility)
        assertNotNull(seek(groups, "Fish"))
        assertNotNull(seek(groups, "Drinks"))

        // Search reads every food, also those of groups not opened yet.
        val search = parents.v<EditText>(R.id.et_parent_search)
        search.setText("cof")
        // Each search change gets ten settles before the list is read.
        Screens.settle(10)
        assertNotNull(seek(groups, "Coffee"))
        assertNull(seek(groups, "Fish"))
        search.setText("pizza")
        Screens.settle(10)
        // No food matches, so the empty-list message shows.
        assertEquals(View.VISIBLE, parents.v<View>(R.id.tv_empty_list).visibility)
        // Clearing the search brings every group back, so Fish can be tapped.
        search.setText("")
        Screens.settle(10)

        tap(groups, "Fish")
        // Tapping a group swaps the content to that group's food list within the same activity.
        assertEquals(ToEatChildListFragment::class.java, main.content.javaClass)
        val foods = main.content.requireView().v<RecyclerView>(R.id.rv_eat_child_list)
        assertNotNull(seek(foods, "Salmon"))
        tap(foods, "Sushi with raw fish")

        val detail = Screens.next(main) as ToEatDetailActivity
        assertEquals(listOf("Sushi with raw fish", "Raw", "Raw fish may carry parasites."),
            listOf(R.id.tv_to_eat_item_title, R.id.tv_to_eat_item_subtitle, R.id.tv_to_eat_item_text).map { Screens.texts(detail.v<View>(it)).single() })
        // The drawable's source resource tells which type icon was set: the dangerous one for this
        // raw food.
        assertEquals(R.drawable.ic_foods_dangerous, shadowOf(detail.v<ImageView>(R.id.iv_to_eat_item_type).drawable).createdFromResId)
    }
}
