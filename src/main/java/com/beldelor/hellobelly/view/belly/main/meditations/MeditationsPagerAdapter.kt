/*
 * Supplies one MeditationsTrimesterFragment per opened trimester to the meditations pager,
 * numbering trimesters as position + 1. The page count equals openedTrimester, so raising it
 * through updateOpenedTrimesters adds later pages. Each created page is also kept in pageScreens,
 * where the host fragment queries its scroll state.
 */
package com.beldelor.hellobelly.view.belly.main.meditations

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment

class MeditationsPagerAdapter(
    fragment: Fragment,
    private var openedTrimester: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Keyed by pager position; re-creating a page replaces its entry.
     */
    val pageScreens: SparseArray<IMainSubScreenView?> = SparseArray()

    override fun createFragment(position: Int): Fragment {
        val fragment = MeditationsTrimesterFragment.newInstance(position + 1)
        pageScreens.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int = openedTrimester

    fun updateOpenedTrimesters(openedTrimester: Int) {
        this.openedTrimester = openedTrimester
        notifyDataSetChanged()
    }
}
