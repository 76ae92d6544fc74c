/*
 * Orders cards by ascending pregnancy week using compareValues, where any null week sorts before
 * non-null ones.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard

import java.util.Comparator

class CardPregnancyWeekComparator : Comparator<BellyCard> {

    override fun compare(o1: BellyCard, o2: BellyCard) = compareValues(o1.pregnancyWeek, o2.pregnancyWeek)
}
