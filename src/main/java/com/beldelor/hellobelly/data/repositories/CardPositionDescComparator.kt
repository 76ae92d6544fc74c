/*
 * Orders cards by descending position by swapping the arguments to compareValues, so any null
 * position sorts last.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard

import java.util.Comparator

class CardPositionDescComparator : Comparator<BellyCard> {

    override fun compare(o1: BellyCard, o2: BellyCard) = compareValues(o2.position, o1.position)
}
