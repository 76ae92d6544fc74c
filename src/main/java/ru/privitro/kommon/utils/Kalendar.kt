package ru.privitro.kommon.utils

import android.os.Parcelable
import java.util.Calendar
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = KalendarSerializer::class)
@Parcelize
class Kalendar(
    private val calendar: Calendar,
): Parcelable, Comparable<Kalendar> {

    /**
     * Returns a clone, so callers cannot change this instance.
     */
    fun calendar(): Calendar {
        return calendar.clone() as Calendar
    }

    fun copy(): Kalendar {
        return Kalendar(calendar())
    }

    /**
     * Equality, hashCode and compareTo use only the instant, so other calendar fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Kalendar) && (timeInMillis == other.timeInMillis)
    }

    fun fullStringInfo(): String = calendar.toString()

    val dayOfMonth: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    val daysInMonth: Int
        get() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val hourOfDay: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY)

    val millisecond: Int
        get() = calendar.get(Calendar.MILLISECOND)

    val minute: Int
        get() = calendar.get(Calendar.MINUTE)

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
     * Keeps this calendar's other settings and replaces only the millis, e.g. 5000 minus 2000
     * gives 3000.
     */
    operator fun minus(other: Kalendar): Kalendar =
        calendar().let {
            it.timeInMillis = timeInMillis - other.timeInMillis
            Kalendar(it)
        }

    operator fun plus(other: Kalendar): Kalendar =
        calendar().let {
            it.timeInMillis = timeInMillis + other.timeInMillis
            Kalendar(it)
        }

    override fun toString(): String = dateStringify("yyyy-MM-dd'T'HH:mm:ssXXX")

    /**
     * The block runs on a copy; this instance is unchanged.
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
