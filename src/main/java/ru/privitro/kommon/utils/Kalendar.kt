/*
 * Wraps java.util.Calendar in a parcelable, serializable value whose equality, hash and ordering
 * depend only on the epoch millisecond. Each operation clones the held Calendar through calendar()
 * and wraps the result in a new Kalendar, so no method here changes the held instance's time.
 * Top-level factories build Calendars in the default zone and locale. Extension functions set,
 * truncate or shift fields and measure calendar-aware gaps between two values.
 */
package ru.privitro.kommon.utils

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = KalendarSerializer::class)
@Parcelize
class Kalendar(
    private val calendar: Calendar,
): Parcelable, Comparable<Kalendar> {

    /**
     * Returns a clone, so callers that mutate the result cannot alter this value; every derived
     * Kalendar starts from here.
     */
    fun calendar(): Calendar {
        return calendar.clone() as Calendar
    }

    fun copy(): Kalendar {
        return Kalendar(calendar())
    }

    /**
     * Zone and locale are ignored, so two values for the same instant in different zones are
     * equal; hashCode and compareTo follow the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Kalendar) && (timeInMillis == other.timeInMillis)
    }

    /**
     * Dumps every internal Calendar field, unlike toString, which formats with the ISO pattern.
     */
    fun fullStringInfo(): String = calendar.toString()

    val dayOfMonth: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Actual length of this month, e.g. 29 for February in a leap year.
     */
    val daysInMonth: Int
        get() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val hourOfDay: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY)

    val millisecond: Int
        get() = calendar.get(Calendar.MILLISECOND)

    val minute: Int
        get() = calendar.get(Calendar.MINUTE)

    /**
     * Zero-based as in Calendar: January is 0.
     */
    val month: Int
        get() = calendar.get(Calendar.MONTH)

    val second: Int
        get() = calendar.get(Calendar.SECOND)

    val timeInMillis: Long
        get() = calendar.timeInMillis

    val year: Int
        get() = calendar.get(Calendar.YEAR)

    override fun hashCode(): Int {
        return timeInMillis.hashCode()
    }

    /**
     * Subtracts raw epoch millis and keeps this value's zone, so the result encodes a duration
     * counted from the epoch. E.g. 10:00:30 minus 10:00:00 gives 30 000 ms; it is negative if
     * other is later.
     */
    operator fun minus(other: Kalendar): Kalendar =
        calendar().let {
            it.timeInMillis = timeInMillis - other.timeInMillis
            Kalendar(it)
        }

    /**
     * Adds raw epoch millis; this is meaningful when one operand encodes a duration, as minus
     * produces.
     */
    operator fun plus(other: Kalendar): Kalendar =
        calendar().let {
            it.timeInMillis = timeInMillis + other.timeInMillis
            Kalendar(it)
        }

    override fun toString(): String = dateStringify("yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * The block runs on a clone, so it may call any Calendar mutator without touching this value.
     */
    fun transform(block: Calendar.()->Unit): Kalendar {
        return Kalendar(calendar().apply(block))
    }

    override fun compareTo(other: Kalendar): Int {
        return when {
            timeInMillis == other.timeInMillis -> 0
            timeInMillis > other.timeInMillis -> 1
            else -> -1
        }
    }
}

/**
 * Same pattern that toString passes to dateStringify.
 */
const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

// Uses Calendar.Builder on API 26+, otherwise configures a plain Calendar instance.
@SuppressLint("NewApi")
private fun createCalendar(
    builderTransform: Calendar.Builder.() -> Calendar.Builder,
    entityTransform: Calendar.() -> Unit
): Calendar =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Calendar.Builder().builderTransform().build()
    else createCalendar().also { it.entityTransform() }

/**
 * Null fields keep defaults, which differ by branch. On API 26+ the Builder starts from cleared
 * values (1970-01-01 midnight, default zone); below that, the current time's values are kept.
 */
@SuppressLint("NewApi")
fun createKalendarBy(
    year: Int? = null,
    month: Int? = null,
    date: Int? = null,
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null,
    millis: Int? = null
): Kalendar =
    Kalendar(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Calendar.Builder().apply {
                year?.let { set(Calendar.YEAR, it) }
                month?.let { set(Calendar.MONTH, it) }
                date?.let { set(Calendar.DATE, it) }
                hour?.let { set(Calendar.HOUR_OF_DAY, it) }
                minute?.let { set(Calendar.MINUTE, it) }
                second?.let { set(Calendar.SECOND, it) }
                millis?.let { set(Calendar.MILLISECOND, it) }
            }.build()
        } else {
            createCalendar().apply {
                year?.let { set(Calendar.YEAR, it) }
                month?.let { set(Calendar.MONTH, it) }
                date?.let { set(Calendar.DATE, it) }
                hour?.let { set(Calendar.HOUR_OF_DAY, it) }
                minute?.let { set(Calendar.MINUTE, it) }
                second?.let { set(Calendar.SECOND, it) }
                millis?.let { set(Calendar.MILLISECOND, it) }
            }
        }
    )

/**
 * Current instant in the default zone and locale; every "now" factory here routes through it.
 */
private fun createCalendar(): Calendar = Calendar.getInstance()

/**
 * E.g. 10:15:42.300 becomes 10:15:00.000.
 */
fun currentMinute(): Kalendar = currentTime().setMinSeconds()

fun currentTime(): Kalendar = Kalendar(createCalendar())

fun currentTimeMillis(): Long = System.currentTimeMillis()

/**
 * Whole 24-hour spans of the absolute gap, rounded down, so argument order is irrelevant. E.g. Mon
 * 22:00 to Tue 21:00 gives 0.
 */
fun Kalendar.daysBetween(kalendar: Kalendar): Int =
    TimeUnit.MILLISECONDS.toDays(abs(kalendar.timeInMillis - timeInMillis)).toInt()

/**
 * Day-of-month gap from the earlier to the later value, wrapping by the receiver's month length
 * whichever is earlier. E.g. 28th to 3rd in a 31-day month gives 3 - 28 + 31 = 6; months and years
 * are ignored.
 */
fun Kalendar.daysBetweenMod(kalendar: Kalendar): Int =
    sort(this, kalendar).run {
        second.dayOfMonth - first.dayOfMonth + if (first.dayOfMonth > second.dayOfMonth) this@daysBetweenMod.daysInMonth else 0
    }

/**
 * E.g. 10:15:42.300 gives 42 300.
 */
val Kalendar.millisFromBeginningOfMinute: Long
    get() = TimeUnit.SECONDS.toMillis(second.toLong()) + millisecond

fun kalendar(): Kalendar = currentTime()

/**
 * Starts from now and overwrites only the given fields, so kalendar(hour = 9) keeps the current
 * minutes and seconds. Lenient Calendar rolls out-of-range values over, e.g. month = 12 becomes
 * January of the next year.
 */
fun kalendar(
    year: Int? = null,
    month: Int? = null,
    date: Int? = null,
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null,
    millis: Int? = null
): Kalendar =
    Kalendar(
        createCalendar().apply {
            year?.let { set(Calendar.YEAR, it) }
            month?.let { set(Calendar.MONTH, it) }
            date?.let { set(Calendar.DATE, it) }
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }
            second?.let { set(Calendar.SECOND, it) }
            millis?.let { set(Calendar.MILLISECOND, it) }
        }
    )

/**
 * On equal instants returns second.
 */
fun max(first: Kalendar, second: Kalendar): Kalendar = if (first <= second) second else first

/**
 * On equal instants returns first.
 */
fun min(first: Kalendar, second: Kalendar): Kalendar = if (first > second) second else first

@SuppressLint("NewApi")
fun kalendar(date: Date): Kalendar = Kalendar(createCalendar({ setInstant(date) }, { time = date }))

@SuppressLint("NewApi")
fun kalendar(millis: Long): Kalendar = Kalendar(createCalendar({ setInstant(millis) }, { timeInMillis = millis }))

/**
 * Midnight is set before the date fields. DATE 0 rolls back one day, so the result is 31 December
 * 1899 00:00 in the default zone.
 */
fun minimalKalendar(): Kalendar =
    Kalendar(
        currentTime()
            .setZeroDayTime()
            .calendar()
            .apply {
                set(Calendar.YEAR, 1900)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DATE, 0)
            }
    )

fun Kalendar.minutesBetween(kalendar: Kalendar): Int =
    TimeUnit.MILLISECONDS.toMinutes(abs(kalendar.timeInMillis - timeInMillis)).toInt()

/**
 * Counts whole months using only month and day fields, ignoring time of day. E.g. Nov 15 2020 to
 * Feb 10 2021: 1 - 10 - 1 = -10, plus 12 gives 2. yearsBetween gives 0, so the result is 2.
 */
fun Kalendar.monthsBetween(kalendar: Kalendar): Int =
    sort(this, kalendar)
        .let { (first, second) ->
            val months =
                second.month - first.month - if (first.dayOfMonth > second.dayOfMonth) 1 else 0
            (if (months < 0) months + MONTHS_TO_YEAR else months) + first.yearsBetween(second) * MONTHS_TO_YEAR
        }

/**
 * Months left after whole years, e.g. 13 becomes 1.
 */
fun Kalendar.monthsBetweenMod(kalendar: Kalendar): Int = monthsBetween(kalendar) % MONTHS_TO_YEAR

/**
 * Sets absolute field values on a clone; timeShift adds instead. Null fields stay unchanged.
 */
fun Kalendar.set(
    year: Int? = null,
    month: Int? = null,
    date: Int? = null,
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null,
    millis: Int? = null
): Kalendar =
    Kalendar(
        calendar().apply {
            year?.let { set(Calendar.YEAR, it) }
            month?.let { set(Calendar.MONTH, it) }
            date?.let { set(Calendar.DATE, it) }
            hour?.let { set(Calendar.HOUR_OF_DAY, it) }
            minute?.let { set(Calendar.MINUTE, it) }
            second?.let { set(Calendar.SECOND, it) }
            millis?.let { set(Calendar.MILLISECOND, it) }
        }
    )

/**
 * Keeps the time of day and moves to the locale's first weekday in the same week. E.g. with Monday
 * first, a Wednesday becomes that week's Monday.
 */
fun Kalendar.setFirstDayOfWeek(): Kalendar =
    Kalendar(
        calendar().apply {
            set(
                Calendar.DAY_OF_WEEK,
                firstDayOfWeek
            )
        }
    )

/**
 * Jumps one week ahead, snaps to that week's first day, then steps back a day to reach this week's
 * last day. E.g. with Monday first: Wed 10th, then Wed 17th, then Mon 15th, then Sun 14th.
 */
fun Kalendar.setLastDayOfWeek(): Kalendar =
    Kalendar(
        timeShift(
            date = 7
        ).calendar().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
    ).timeShift(date = -1)

/**
 * Last millisecond of the day; with setZeroDayTime this bounds a whole day inclusively.
 */
fun Kalendar.setMaxDayTime(): Kalendar =
    Kalendar(
        calendar().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    )

/**
 * Last millisecond of the current minute.
 */
fun Kalendar.setMaxSeconds(): Kalendar =
    Kalendar(
        calendar().apply {
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    )

fun Kalendar.setMinMilliseconds(): Kalendar =
    Kalendar(
        calendar().apply {
            set(Calendar.MILLISECOND, 0)
        }
    )

fun Kalendar.setMinSeconds(): Kalendar =
    Kalendar(
        calendar().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    )

fun Kalendar.setZeroDayTime(): Kalendar =
    Kalendar(
        calendar().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    )

/**
 * Earlier value first; on equal instants the pair is (second, first).
 */
fun sort(first: Kalendar, second: Kalendar): Pair<Kalendar, Kalendar> =
    if (first < second) first to second else second to first

/**
 * Adds offsets in order from year to millis; Calendar.add carries into larger fields and clamps
 * the day. E.g. Jan 31 with month = 1 and date = 1 becomes Feb 29 then Mar 1 in a leap year.
 */
fun Kalendar.timeShift(
    year: Int? = null,
    month: Int? = null,
    date: Int? = null,
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null,
    millis: Int? = null
): Kalendar {
    return Kalendar(
        calendar().apply {
            year?.let { add(Calendar.YEAR, it) }
            month?.let { add(Calendar.MONTH, it) }
            date?.let { add(Calendar.DATE, it) }
            hour?.let { add(Calendar.HOUR_OF_DAY, it) }
            minute?.let { add(Calendar.MINUTE, it) }
            second?.let { add(Calendar.SECOND, it) }
            millis?.let { add(Calendar.MILLISECOND, it) }
        }
    )
}

/**
 * Adding DAY_OF_YEAR rolls across year boundaries like adding DATE.
 */
fun Kalendar.timeShiftDayOfYear(days: Int): Kalendar =
    Kalendar(calendar().apply { add(Calendar.DAY_OF_YEAR, days) })

/**
 * Whole years, minus one when the later value's month and day fall before the earlier one's; time
 * of day is ignored. E.g. 2019-06-15 to 2021-06-14 gives 1.
 */
fun Kalendar.yearsBetween(kalendar: Kalendar): Int =
    sort(this, kalendar).let { (first, second) ->
        second.year - first.year + if (first.month > second.month || first.month == second.month && first.dayOfMonth > second.dayOfMonth) -1 else 0
    }

private const val MONTHS_TO_YEAR = 12
