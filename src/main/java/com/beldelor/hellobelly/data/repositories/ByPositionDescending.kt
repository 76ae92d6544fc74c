/*
 * Orders tips cards by descending position, so the card with the largest position comes first.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

class ByPositionDescending : Comparator<TipsCard> {

    override fun compare(o1: TipsCard, o2: TipsCard): Int {
        return compareValues(o2.position, o1.position)//reverse
    }
}
