/*
 * Checks pregnancy date arithmetic built on a 280-day term counted back from the due date. Every
 * date is taken from today's midnight, so the expected values are exact.
 */
package com.beldelor.hellobelly.utils

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDateUtilsTest {

    /**
     * Midnight removes the time of day, so Date equality compares whole days.
     */
    private val today = DateTime.now().withTimeAtStartOfDay()

    @Test
    fun pregnancyWeekAndDayFromTheDueDate() {
        // Conception (due date - 280 days) was 73 days ago: 10 whole weeks and 3 days, week 11.
        val dueDate = today.plusDays(280 - 73).toDate()
        val weekAndDay = AppDateUtils.getPregnancyWeekAndDay(dueDate)
        assertEquals(11 to 3, weekAndDay.first to weekAndDay.second)

        val dueToday = AppDateUtils.getPregnancyWeekAndDay(today.toDate())
        // Due today means 280 days, 40 whole weeks, since conception, which is reported as week
        // 41, day 0.
        assertEquals(41 to 0, dueToday.first to dueToday.second)
        val overdue = AppDateUtils.getPregnancyWeekAndDay(today.minusWeeks(3).toDate())
        // Three weeks overdue (301 days) is still reported as week 42, day 7.
        assertEquals(42 to 7, overdue.first to overdue.second)
    }

    @Test
    fun weekFromTheDueDateAndDueDateFromTheWeek() {
        // Conception 14 days ago gives week 3. The pair's second value is that conception date.
        val week = AppDateUtils.getWeekByDueDate(today.plusDays(280 - 14).toDate())
        assertEquals(3, week.first)
        assertEquals(today.minusDays(14).toDate(), week.second)
        // A due date 300 days away puts conception 20 days in the future, and the week is reported
        // as 1.
        assertEquals(1, AppDateUtils.getWeekByDueDate(today.plusDays(300).toDate()).first)

        val range = AppDateUtils.getWeekDateRange(10)!!
        // Week 10's range starts 9 weeks ago and ends 40 weeks after that start.
        assertEquals(today.minusWeeks(9).toDate(), range.first)
        assertEquals(today.minusWeeks(9).plusWeeks(40).toDate(), range.second)
        // Week 41 has no range, so the result is null.
        assertEquals(null, AppDateUtils.getWeekDateRange(41))
        assertEquals(2, AppDateUtils.getTrimester(14))
    }
}
