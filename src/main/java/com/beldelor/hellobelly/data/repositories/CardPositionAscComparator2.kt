/*
 * Orders cards by ascending position with compareValues, so any null position sorts before
 * non-null ones.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard

import java.util.Comparator

class CardPositionAscComparator2 : Comparator<BellyCard> {

    override fun compare(o1: BellyCard, o2: BellyCard) = compareValues(o1.position, o2.position)
}
