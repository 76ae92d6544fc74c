/*
 * Checks Kalendar's field access, date arithmetic, text formats, and JSON and Parcel round trips.
 * Each test first sets the default time zone to UTC and the locale to US. That way the expected
 * hours, the "Z" in the ISO text and the English day and month names hold on any machine.
 */
package ru.privitro.kommon.utils

import android.os.Parcel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KalendarTest {

    @Before
    fun utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
    }

    @Test
    fun fieldsAndArithmetic() {
        val start = createKalendarBy(2019, Calendar.NOVEMBER, 15, 10, 30, 12, 345)
        assertEquals(listOf(2019, Calendar.NOVEMBER, 15, 10, 30, 12, 345, 30),
            with(start) { listOf(year, month, dayOfMonth, hourOfDay, minute, second, millisecond, daysInMonth) })
        assertEquals(12_345L, start.millisFromBeginningOfMinute)

        // Calendar.add clamps the day: 31 Jan + 1 month is the end of February.
        assertEquals(29, createKalendarBy(2020, Calendar.JANUARY, 31).timeShift(month = 1).dayOfMonth)
        val end = start.set(year = 2020, month = Calendar.FEBRUARY, date = 10)
        // From 15 Nov 2019 to 10 Feb 2020 is two whole months; a third would end on 15 Feb.
        assertEquals(2, start.monthsBetween(end))
        // The 15 days left of November, 31 of December, 31 of January and 10 of February make 87,
        // with the later date as the receiver.
        assertEquals(87, end.daysBetween(start))
        // Month 2 is March: 10 Mar 2000 to 9 Mar 2020 falls one day short of 20 years, so the
        // answer is 19.
        assertEquals(19, createKalendarBy(2000, 2, 10).yearsBetween(createKalendarBy(2020, 2, 9)))
        assertEquals(start, min(start, end))
        assertEquals(end, max(end, start))
        assertEquals(2_000L, (kalendar(5_000L) - kalendar(3_000L)).timeInMillis)
        assertEquals(listOf(0, 0, 0, 0), with(start.setZeroDayTime()) { listOf(hourOfDay, minute, second, millisecond) })
        assertEquals(999, start.setMaxDayTime().millisecond)
    }

    @Test
    fun formatting() {
        val date = createKalendarBy(2021, Calendar.MARCH, 5, 9, 5, 0, 0)
        assertEquals("2021-03-05T09:05:00Z", date.toString())
        assertEquals("05.03.2021", date.dateStringify())
        assertEquals("09:05", getTimeString(date))
        assertEquals("Fri 5 Mar", date.datOfWeekDayAndMonthString)
        assertEquals(date, kalendar("05.03.2021 09:05", "dd.MM.yyyy HH:mm"))
    }

    @Test
    fun serializerAndParcelRoundTrips() {
        val dates = listOf(kalendar(1_600_000_000_123L), kalendar(0L))
        val json = Json.encodeToString(ListSerializer(KalendarSerializer), dates)
        // KalendarSerializer writes each date as its epoch milliseconds, and Kalendar.serializer()
        // reads that form back.
        assertEquals("[1600000000123,0]", json)
        assertEquals(dates, Json.decodeFromString(ListSerializer(Kalendar.serializer()), json))

        val parcel = Parcel.obtain()
        parcel.writeParcelable(dates[0], 0)
        // The write leaves the position at the end, so it is reset to 0 before reading.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<Kalendar>(Kalendar::class.java.classLoader)!!
        parcel.recycle()
        assertNotSame(dates[0], back)
        assertEquals(dates[0].calendar(), back.calendar())
    }
}
