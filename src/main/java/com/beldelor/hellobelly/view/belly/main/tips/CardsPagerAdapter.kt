/*
 * Supplies a ViewPager2 with one WeekFragment per opened week, followed by a single
 * BabyTipsFragment as the last page. createFragment stores each page in pageArray by position, and
 * selectFragment and unselectFragment look pages up there. A page therefore gets onPageSelected
 * only after it has been created and has a view.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment

class CardsPagerAdapter(fragment: Fragment, private var lastOpenWeek: Int) :
    FragmentStateAdapter(fragment) {

    /**
     * Position last passed to selectFragment; it is kept even when that page has no fragment or
     * view yet.
     */
    private var selectedFragment: Int? = null
    val pageArray = SparseArray<ITipFragment>()

    companion object {
        private const val STATIC_PAGES = 1
    }

    fun selectFragment(position: Int) {
        unselectFragment()
        val fragment = pageArray[position]?.takeIf { (it as Fragment).view != null }
        fragment?.onPageSelected()
        selectedFragment = position
    }

    fun unselectFragment() {
        if(selectedFragment != null) {
            val selected = pageArray[selectedFragment!!]
            selected?.onPageUnSelected()
        }
    }

    override fun getItemCount(): Int {
        // One page per opened week plus the static baby tips page, so lastOpenWeek 5 gives 6
        // pages.
        return lastOpenWeek + STATIC_PAGES
    }

    override fun containsItem(itemId: Long): Boolean {
        // Accepts plain position ids and the fixed 99 of the last page, so ViewPager2 keeps that
        // page's fragment when setOpened changes the count.
        return (itemId in 0 until itemCount) || itemId == 99L
    }

    // The last page always gets the fixed id 99
    override fun getItemId(position: Int): Long {
        return when {
            position == itemCount - 1 -> 99
            else -> position.toLong()
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 until lastOpenWeek map to weeks 1..lastOpenWeek; with lastOpenWeek 5,
        // position 4 is week 5 and position 5 is BabyTipsFragment.
        val fragment = if (position < lastOpenWeek) {
            WeekFragment.newInstance(position + 1)
        } else {
            BabyTipsFragment.newInstance()
        }
        pageArray.put(position, fragment)
        return fragment
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOpened(lastOpenWeek: Int) {
        this.lastOpenWeek = lastOpenWeek
        notifyDataSetChanged()
    }

    fun isOurAppItem(position: Int): Boolean {
        // True only for the last, static page, whose position equals lastOpenWeek.
        return position == lastOpenWeek
    }
}
