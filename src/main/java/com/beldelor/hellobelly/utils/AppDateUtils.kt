/*
 * A stateless set of date helpers that parse and format dates and work out a baby's age or
 * pregnancy progress relative to today. Most calculations truncate both ends to local midnight
 * with Joda-Time before counting months, weeks or days, so the time of day does not shift a
 * result. Format patterns are chosen by the default locale's language or by a Cyrillic-locale
 * check. Every method that uses "now" reads the clock on each call, so results change from day to
 * day and no state is kept between calls. Debug and error logs are emitted only while a Timber
 * tree is planted.
 */
package com.beldelor.hellobelly.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Pair
import com.beldelor.hellobelly.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Weeks
import timber.log.Timber

object AppDateUtils {

    /**
     * Both ends are cut to the start of the day, so only whole calendar months count; the result
     * is negative when periodDate comes before birthDate.
     */
    fun monthsBetween(birthDate: Date, periodDate: Date): Int {
        return Months.monthsBetween(DateTime(birthDate).withTimeAtStartOfDay(), DateTime(periodDate).withTimeAtStartOfDay()).months
    }

    fun startOfDay(date: Date?): Date? {
        return if (date == null) null else DateTime(date).withTimeAtStartOfDay().toDate()
    }

    fun startOfMonth(date: Date?): Date {
        // A null date falls back to the current moment, and the result is the first day of that
        // month at local midnight, e.g. the 17th at 14:30 becomes the 1st at 00:00.
        return (if (date == null) DateTime.now() else DateTime(date)).dayOfMonth().withMinimumValue().withTimeAtStartOfDay().toDate()
    }

    fun formatMonthYear(date: Date?): String {
        val formatter = SimpleDateFormat(
            if (StringUtils.isCyrillicLocale()) "yyyy MMM" else "MMM yyyy",
            Locale.getDefault()
        )
        return formatter.format(date ?: Date())
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDateRelative(date: Date): String {
        val calendar = Calendar.getInstance()
        // The current date and the given date are both split into year and month in UTC, but the
        // formatter on the last line uses the default zone.
        calendar.timeZone = TimeZone.getTimeZone("UTC")

        calendar.time = Date()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]

        calendar.time = date
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]

        // The day-and-month pattern is used only for the current UTC month and year; any other
        // month gets a month-and-year pattern.
        val formatString = if (month == currentMonth && year == currentYear) {
            if (StringUtils.isCyrillicLocale()) "dd MMM" else "MMM dd"
        } else {
            if (StringUtils.isCyrillicLocale()) "yyyy MMM" else "MMM yyyy"
        }

        return SimpleDateFormat(formatString).format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDate(dateString: String): Date? {
        val timeZone = TimeZone.getTimeZone("UTC")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The string is read as midnight UTC; an unparsable string returns null after logging.
        simpleDateFormat.timeZone = timeZone
        try {
            return simpleDateFormat.parse(dateString)
        } catch (e: ParseException) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "#date error parse date")
            }
        }

        return null
    }

    /**
     * Branch order matters. Under 12 gives months only (negative values land here too). Any
     * multiple of 12, including 36 and above, gives years only. From 13 to 35, e.g. 14, it gives
     * ["1 year", "2 months short"]. Anything else, such as 37, gives an empty list.
     */
    fun getAgeLabelParts(resources: Resources, ageInMonths: Int): List<String> {
        val monthYearParts: List<String>
        if (ageInMonths < 12) {
            val months = ageInMonths
            monthYearParts = listOf(resources.getQuantityString(R.plurals.tips_plural_months, months, months))
        } else if (ageInMonths % 12 == 0) {
            val years = ageInMonths / 12
            monthYearParts = listOf(resources.getQuantityString(R.plurals.tips_plural_years, years, years))
        } else if (ageInMonths in 13..35) {
            // Integer division already truncates here, so years is 1 or 2 in this range and months
            // is the remainder from 1 to 11.
            val years = Math.floor((ageInMonths / 12).toDouble()).toInt()
            val months = ageInMonths - years * 12
            val yearPart = resources.getQuantityString(R.plurals.tips_plural_years, years, years)
            val monthPart = resources.getString(R.string.general_months_short, months)
            monthYearParts = listOf(yearPart, monthPart)
        } else {
            monthYearParts = emptyList()
        }
        return monthYearParts
    }

    /**
     * Uses the same branches as getAgeLabelParts, but the two parts are joined with a space, and
     * null is returned where that method returns an empty list.
     */
    fun getAgeLabel(resources: Resources, ageInMonths: Int): String? {
        val monthYear: String?
        if (ageInMonths < 12) {
            val months = ageInMonths
            monthYear = resources.getQuantityString(R.plurals.tips_plural_months, months, months)
        } else if (ageInMonths % 12 == 0) {
            val years = ageInMonths / 12
            monthYear = resources.getQuantityString(R.plurals.tips_plural_years, years, years)
        } else if (ageInMonths in 13..35) {
            val years = Math.floor((ageInMonths / 12).toDouble()).toInt()
            val months = ageInMonths - years * 12
            monthYear = resources.getQuantityString(R.plurals.tips_plural_years, years, years) +
                    " " +
                    resources.getString(R.string.general_months_short, months)
        } else {
            monthYear = null
        }
        return monthYear
    }

    fun getPregnancyWeekAndDayFromString(date: String?): Pair<Int, Int> {
        // A null string and an unparsable string both end at (1, 1), because parseDate returns
        // null for bad input; otherwise the pair comes from getMonthsAndDays.
        return if (date == null) Pair(1, 1) else getMonthsAndDays(parseDate(date))
    }

    /**
     * Returns the months elapsed, counting a partial month as a started month, together with the
     * leftover days. Example: 2 months and 5 days ago gives months 2, days 5, finalDays 3, so the
     * result is (3, 5). Exactly 2 months ago gives (2, 0).
     */
    fun getMonthsAndDays(date: Date?): Pair<Int, Int> {
        if (date == null) {
            return Pair(1, 1)
        }
        val now = DateTime.now().withTimeAtStartOfDay()
        val birthDate = DateTime(date).withTimeAtStartOfDay()
        val months = Months.monthsBetween(birthDate, now)
        // Days left over after the whole months
        val days = Days.daysBetween(birthDate, now.minusMonths(months.months))
        var finalDays = months

        // Any leftover day rounds the month count up, while the second value still holds the raw
        // leftover days.
        if (days.days > 0) {
            finalDays = months.plus(1)
        }

        // A date of today or in the future has no positive months or days, so it falls back to (1,
        // 1); more than 36 months is capped at (36, 31).
        if (finalDays.months > 0 || days.days > 0) {
            return if (finalDays.months > 36) Pair(36, 31) else Pair(finalDays.months, days.days)
        } else {
            return Pair(1, 1)
        }
    }

    /**
     * A null date gives 1, not 0; a future date gives a negative count.
     */
    fun getMonthsSinceDate(date: Date?): Int {
        if (date == null) {
            return 1
        }
        val now = DateTime.now().withTimeAtStartOfDay()
        val birthDate = DateTime(date).withTimeAtStartOfDay()
        return Months.monthsBetween(birthDate, now).months
    }

    /**
     * The argument is treated as a due date, and weeks are counted 1-based. Example: 100 days
     * after conceptionDate gives weeks 14 and days 2, returned as (15, 2).
     */
    fun getPregnancyWeekAndDay(date: Date?): Pair<Int, Int> {
        val now = DateTime.now().withTimeAtStartOfDay()
        // A pregnancy is counted as 280 days before the due date
        val conceptionDate = DateTime(date).withTimeAtStartOfDay().minusDays(280)
        val weeks = Weeks.weeksBetween(conceptionDate, now)
        val days = Days.daysBetween(conceptionDate, now.minusWeeks(weeks.weeks))
        val weeksFinal = weeks.weeks + 1
        val daysFinal = days.days

        // Results past week 42 are capped at (42, 7); a computed (0, 0) becomes (1, 1), and other
        // negative results pass through unchanged.
        if (weeksFinal > 42) {
            return Pair.create(42, 7)
        }
        return if (weeksFinal == 0 && daysFinal == 0) {
            Pair.create(1, 1)
        } else Pair.create(weeksFinal, daysFinal)
    }

    /**
     * Treats today as the start of the given pregnancy week. Example: week 3 puts the first date
     * 14 days ago and the second date 40 weeks after that, which is 266 days from today. Weeks
     * outside 1..40 give null.
     */
    fun getWeekDateRange(week: Int): Pair<Date, Date>? {
        if (week <= 0 || week > 40) {
            return null
        }
        val now = DateTime.now().withTimeAtStartOfDay()
        val lmp = if (week > 1) now.minusWeeks(week - 1) else now
        val dueDateWithLmp = lmp.plusWeeks(40)
        // This value is used only in the log lines below.
        val days = Days.daysBetween(now, dueDateWithLmp)

        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getDateByWeekSelector - week: $week")
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getDateByWeekSelector - days: " + days.days)
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getDateByWeekSelector - conceptionDate: $lmp")
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getDateByWeekSelector - dueDate: $dueDateWithLmp")
        }

        return Pair.create(lmp.toDate(), dueDateWithLmp.toDate())
    }

    @SuppressLint("SimpleDateFormat")
    fun formatLongDate(date: Date?): String? {
        return if (date == null) null
        else {
            when (Locale.getDefault().language) {
                "ru", "uk" -> SimpleDateFormat("d MMMM, yyyy").format(date)
                else -> SimpleDateFormat("MMMM d, yyyy").format(date)
            }
        }
    }

    /**
     * These getters recompute from local midnight on every read, so their values move with the
     * clock.
     */
    val todayStartMillis: Long
        get() = DateTime.now().withTimeAtStartOfDay().toDate().time

    val conceptionMillis: Long
        get() = DateTime.now().withTimeAtStartOfDay().minusDays(279)
            .toDate().time

    val dueDateMillis: Long
        get() = DateTime.now().withTimeAtStartOfDay().plusDays(280)
            .toDate().time

    val tomorrowMillis: Long
        get() = DateTime.now().withTimeAtStartOfDay().plusDays(1).toDate().time

    fun formatMinutes(context: Context, millis: Long): String {
        // Partial minutes are dropped, e.g. 119999 ms becomes 1 minute.
        return context
            .getString(R.string.belly_minutes_format, TimeUnit.MILLISECONDS.toMinutes(millis).toInt())
    }

    @SuppressLint("DefaultLocale")
    fun getStyledMonthYear(context: Context, date: Date?): SpannableStringBuilder {
        val locale = Locale.getDefault()
        val monthFormatter = SimpleDateFormat("MMM", locale)
        // Only the first character of the short month name is uppercased; the rest keeps the
        // locale's casing.
        val monthString = monthFormatter.format(date ?: Date()).let {
            if (it.isNotEmpty())
                StringBuilder().append(it[0].toString().uppercase()).append(it.substring(1)).toString()
            else
                it
        }

        val yearFormatter = SimpleDateFormat("yyyy", locale)
        val yearString = yearFormatter.format(date ?: Date())

        val typefaceRegular =
            Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
        val typefaceBold =
            Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))

        val builder = SpannableStringBuilder("$monthString $yearString")
        // The regular span starts at the space after the month and runs to the end of the year.
        // The inclusive flags let text inserted at either edge take on the span.
        builder.setSpan(
            CustomTypefaceSpan(typefaceRegular),
            monthString.length,
            builder.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // For month text longer than 3 characters, the last character is left out of bold, e.g. 4
        // characters get 3 bold.
        builder.setSpan(
            CustomTypefaceSpan(typefaceBold),
            0,
            if (monthString.length > 3) monthString.length - 1 else monthString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return builder
    }

    @SuppressLint("SimpleDateFormat")
    fun formatIsoDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd").format(date)

    @SuppressLint("SimpleDateFormat")
    fun formatDateLocalized(date: Date?): String? {
        return if (date == null) null
        else {
            // Russian and Ukrainian get a numeric day.month.year pattern; every other language
            // gets a short month name first.
            when (Locale.getDefault().language) {
                "ru", "uk" -> SimpleDateFormat("dd.MM.yyyy").format(date)
                else -> SimpleDateFormat("MMM dd, yyyy").format(date)
            }
        }
    }

    val timeZoneOffsetSeconds: Int
        get() {
            val tz = TimeZone.getDefault()
            // The offset at the current instant includes daylight saving, e.g. +3 hours gives
            // 10800.
            val offset = tz.getOffset(Date().time)
            return offset / 1000
        }

    fun getWeekByDueDate(dueDate: Date): Pair<Int, Date> {
        val now = DateTime.now().withTimeAtStartOfDay()
        val conceptionDate = DateTime(dueDate.time).withTimeAtStartOfDay()
            .minusDays(280)

        // Days are counted from the due date minus 280 days up to today.
        val days = Days.daysBetween(conceptionDate, now)
        // ceil(days / 7), raised to at least 1, plus a bump on exact multiples of 7, gives
        // floor(days / 7) + 1 for positive days: 6 days gives 1, 7 gives 2, 20 gives 3, 21 gives
        // 4. Zero or negative days give 1.
        var weeksResult = Math.max(Math.ceil((days.days / 7.0)), 1.0).toInt()
        if (weeksResult * 7 == days.days) {
            weeksResult++
        }

        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByDueDatePicker date: $dueDate")
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByDueDatePicker days between: " + days.days)
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByDueDatePicker weeksResultByDays: " + (days.days / 7.0))
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByDueDatePicker weeks between: $weeksResult")
        }

        return Pair.create(weeksResult, conceptionDate.toDate())
    }

    fun getWeekByLastPeriodDate(lastPeriodDate: Date?): Pair<Int, Date> {
        // A null date passes null to Joda's Object constructor, which reads it as the current
        // instant.
        val lastPeriod = DateTime(lastPeriodDate?.time).withTimeAtStartOfDay()
        val dueDate = lastPeriod.plusDays(280)
        val days = Days.daysBetween(lastPeriod, DateTime.now().withTimeAtStartOfDay())
        // Uses the same week rule as getWeekByDueDate, but counts from the last period itself; the
        // second value returned is that date plus 280 days.
        var weeksResult = Math.max(Math.ceil((days.days / 7.0)), 1.0).toInt()
        if (weeksResult * 7 == days.days) {
            weeksResult++
        }

        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByLastPeriodDatePicker date: $dueDate")
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByLastPeriodDatePicker days between: " + days.days)
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByLastPeriodDatePicker weeksResultByDays: " + (days.days / 7.0))
        }
        if (Timber.treeCount() > 0) {
            Timber.d("#date_week getWeekByLastPeriodDatePicker weeks between: $weeksResult")
        }
        return Pair.create(weeksResult, dueDate.toDate())
    }

    /**
     * Returns raw elapsed weeks and leftover days, with no 1-based offset and no cap; 17 days ago
     * gives (2, 3), and future dates give negative values.
     */
    fun getWeeksAndDaysSince(date: Date?): Pair<Int, Int> {
        val now = DateTime.now().withTimeAtStartOfDay()
        val dueDate = DateTime(date).withTimeAtStartOfDay()
        val weeks = Weeks.weeksBetween(dueDate, now)
        val days = Days.daysBetween(dueDate, now.minusWeeks(weeks.weeks))
        return Pair.create(weeks.weeks, days.days)
    }

    fun isBeforeNow(date: Date?): Boolean {
        if (date == null) {
            return false
        }
        val now = DateTime.now().withTimeAtStartOfDay()
        val dateToCheck = DateTime(date).withTimeAtStartOfDay()
        // Both sides are truncated to midnight, so a moment earlier today is not before now.
        return dateToCheck.millis < now.millis
    }

    fun isPastDate(date: Date?): Boolean {
        if (date == null)
            return false
        val currentDate = DateTime.now().withTimeAtStartOfDay()
        // The raw instant is compared with today's midnight, so any time today counts as not past.
        return currentDate.millis > date.time
    }

    /**
     * 28 and above maps to 3, 14 to 27 maps to 2, and anything lower, including zero or negative,
     * maps to 1.
     */
    fun getTrimester(week: Int): Int {
        return when {
            week >= 28 -> 3
            week >= 14 -> 2
            else -> 1
        }
    }

}
