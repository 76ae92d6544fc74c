/*
 * Orders tips cards by ascending position using compareValues; cards with equal positions compare
 * as zero.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

class ByPositionAscending : Comparator<TipsCard> {

    override fun compare(o1: TipsCard, o2: TipsCard): Int {
        return compareValues(o1.position, o2.position)
    }
}
