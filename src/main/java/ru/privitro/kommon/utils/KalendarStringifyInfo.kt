/*
 * Turns Kalendar values into date and time text through SimpleDateFormat patterns, and parses text
 * back into a Kalendar. The composite getters join their parts with single spaces.
 */
package ru.privitro.kommon.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val SPACE = " "

/**
 * A new formatter is built on every call, so no SimpleDateFormat instance is shared between
 * threads.
 */
fun Kalendar.dateStringify(pattern: String = "dd.MM.yyyy", locale: Locale = Locale.getDefault()): String {
    val dateFormat = SimpleDateFormat(pattern, locale)
    return dateFormat.format(Date(timeInMillis))
}

val Kalendar.datOfWeekDayAndMonthString: String
    get() = listOf(dateStringify("EEE"), dayOfMonth, dateStringify("MMM")).joinToString(SPACE)

val Kalendar.dayAndMonthMinString: String
    get() = listOf(dayOfMonth, dateStringify("MMM")).joinToString(SPACE)

val Kalendar.dayAndMonthString: String
    get() = listOf(dayOfMonth, dateStringify("MMMM")).joinToString(SPACE)

fun getTimeString(kalendar: Kalendar): String =
    getTimeString(kalendar.hourOfDay, kalendar.minute)

@Throws(ParseException::class)
fun kalendar(date: String, pattern: String, locale: Locale = Locale.getDefault()): Kalendar =
    SimpleDateFormat(pattern, locale).parse(date)?.let { kalendar(it) }
        ?: error("Cant parse: date: $date, pattern: $pattern")

/**
 * Values below 10 get a leading zero, so (9, 5) gives "09:05" and (14, 30) gives "14:30".
 */
fun getTimeString(hour: Int, minute: Int) = String.format(
    "%s:%s",
    if (hour < 10) String.format("0%s", hour) else hour,
    if (minute < 10) String.format("0%s", minute) else minute
)
