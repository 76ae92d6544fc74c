/*
 * Orders tips cards by ascending position, comparing exactly the way ByPositionAscending does.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

class ByPositionAscendingCopy : Comparator<TipsCard> {

    override fun compare(o1: TipsCard, o2: TipsCard): Int {
        return compareValues(o1.position, o2.position)
    }
}
