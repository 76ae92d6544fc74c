/*
 * Pages one yoga lesson fragment per opened trimester in a ViewPager2, keeping each created page
 * in pageScreens by position.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsFragment

class TrimesterAdapter(
    fragment: Fragment,
    private var openedTrimester: Int
) : FragmentStateAdapter(fragment) {

    val pageScreens = SparseArray<IMainSubScreenView>()

    override fun createFragment(position: Int): Fragment {
        // Position is zero-based, so position 0 builds the trimester 1 fragment; put replaces any
        // page already stored for that position.
        return YogaTrimesterLessonsFragment.newInstance(position + 1).also {
            pageScreens.put(position, it)
        }
    }

    override fun getItemCount(): Int {
        // With openedTrimester set to 2, the pager shows trimesters 1 and 2 only.
        return openedTrimester
    }

    fun updateOpenedTrimesters(openedTrimester: Int) {
        this.openedTrimester = openedTrimester
        notifyDataSetChanged()
    }
}
