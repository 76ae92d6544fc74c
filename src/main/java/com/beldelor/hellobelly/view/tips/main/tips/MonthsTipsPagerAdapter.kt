/*
 * Pages through one tips page per open month followed by a single BabySnapFragment page. Created
 * pages are kept in pageArray by position so that selectFragment can notify both the old and the
 * new page of a selection change.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.base.BaseFragment
import com.beldelor.hellobelly.view.tips.main.IPageFragment
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsFragment
import com.beldelor.hellobelly.view.tips.main.tips.our_apps.BabySnapFragment

class MonthsTipsPagerAdapter(
    private var lastOpenMonth: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    companion object {
        const val LAST_ELEMENT_ID = 99
        const val STATIC_ELEMENTS = 1
    }

    val pageArray = SparseArray<IPageFragment>()
    private var selectedFragment: Int = 0

    override fun containsItem(itemId: Long): Boolean {
        // The last page's fixed id 99 stays valid whatever the month count is, so its fragment can
        // be kept when updateLastOpenMonth changes the count.
        return (itemId in 0 until itemCount) || itemId == LAST_ELEMENT_ID.toLong()
    }

    override fun createFragment(position: Int): Fragment =
        when {
            // With lastOpenMonth 3, positions 0 to 2 show months 1 to 3 and position 3 shows
            // BabySnapFragment.
            position < lastOpenMonth -> MonthTipsFragment.newInstance(position + 1)
            else -> BabySnapFragment.newInstance()
        }.apply {
            pageArray.put(position, this)
        }

    override fun getItemCount() = 1 + lastOpenMonth

    override fun getItemId(position: Int) =
        if (position == itemCount - 1) LAST_ELEMENT_ID.toLong() else position.toLong()

    fun getLastItemPosition() = itemCount - 1

    fun isOurAppItem(position: Int) = position == lastOpenMonth

    /**
     * Notifies the previously selected page first. A position whose fragment has not been created
     * yet is skipped by the null-safe call.
     */
    fun selectFragment(position: Int) {
        unselectFragment()
        pageArray[position]?.onPageSelected()
        selectedFragment = position
    }

    fun unselectFragment() {
        pageArray[selectedFragment]?.onPageUnSelected()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateLastOpenMonth(month: Int) {
        lastOpenMonth = month
        notifyDataSetChanged()
    }

    /**
     * Reverses the position + 1 mapping used in createFragment.
     */
    fun getMonthItemPosition(month: Int): Int = month - 1
}
