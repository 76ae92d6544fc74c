/*
 * Pages a ViewPager2 with one WeekTodoListFragment per week, where position p shows week p + 1.
 * The page count is lastOpenedWeek, and setOpened changes it.
 */
package com.beldelor.hellobelly.view.belly.main.todo

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListFragment

class TodoWeekAdapter(
    fragment: Fragment,
    private var lastOpenedWeek: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Created pages keyed by position; a fragment recreated at the same position replaces the
     * earlier entry.
     */
    val pageArray = SparseArray<IMainSubScreenView>()

    override fun createFragment(position: Int): Fragment {
        val fragment = WeekTodoListFragment.newInstance(position + 1)
        pageArray.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        // For example, 5 gives positions 0 to 4, which show weeks 1 to 5.
        return lastOpenedWeek
    }

    fun setOpened(lastOpenedWeek: Int) {
        // The whole adapter is refreshed only when the count actually changes.
        if (this.lastOpenedWeek != lastOpenedWeek) {
            this.lastOpenedWeek = lastOpenedWeek

            notifyDataSetChanged()
        }
    }
}
