/*
 * Supplies the four sound category pages to the ViewPager2, passing each page its category name.
 * It records every fragment it creates by position, so SoundsFragment can reach the current page.
 */
package com.beldelor.hellobelly.view.tips.main.sounds

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsFragment

class SoundsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Holds only positions this adapter has created a fragment for; lookups for any other position
     * return null.
     */
    val pageArray: SparseArray<Fragment> = SparseArray()

    companion object {

        private const val CATEGORIES_COUNT = 4
    }

    override fun getItemCount(): Int = CATEGORIES_COUNT

    override fun createFragment(position: Int): Fragment {
        val fragment = CategorySoundsFragment.newInstance(
            when (position) {
                0 -> "newborn"
                1 -> "infant"
                2 -> "toddler"
                3 -> "lullabies"
                else -> null
            }
        )
        pageArray.put(position, fragment)
        return fragment
    }
}
