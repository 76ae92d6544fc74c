/*
 * Orders tips cards by ascending monthNum using compareValues; cards from the same month compare
 * as equal.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

class ByMonthNumAscending : Comparator<TipsCard> {

    override fun compare(o1: TipsCard, o2: TipsCard): Int {
        return compareValues(o1.monthNum, o2.monthNum)
    }
}
