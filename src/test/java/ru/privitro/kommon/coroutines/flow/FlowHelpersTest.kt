package ru.privitro.kommon.coroutines.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.privitro.kommon.utils.currentTime
import ru.privitro.kommon.utils.millisFromBeginningOfMinute

@RunWith(RobolectricTestRunner::class)
class FlowHelpersTest {

    private val source = flow {
        emit(1)
        emit(2)
        delay(150)
        emit(3)
    }

    @Test
    fun chunkedGroupsByPeriod() = runTest {
        assertEquals(listOf(listOf(1, 2), listOf(3)), source.chunked(100).toList())
    }

    @Test
    fun throttleFirstKeepsTheFirstOfEachWindow() = runTest {
        val values = flow {
            for ((at, value) in listOf(0L to 1, 50L to 2, 110L to 3, 120L to 4, 250L to 5)) {
                delay(at - currentTime)
                emit(value)
            }
        }
        assertEquals(listOf(1, 3, 5), values.throttleFirst(100) { currentTime }.toList())
    }

    @Test
    fun debounceHoldsBackTheStart() = runTest {
        val debounced = flowOf(1, 2).debounceFirst(100)
        assertEquals(1, debounced.first())
        assertEquals(100L, currentTime)
        // Each collection waits again.
        assertEquals(listOf(1, 2), debounced.toList())
        assertEquals(200L, currentTime)
        assertEquals(listOf(2, 3), source.debounceOnStart(100).take(2).toList())
        // A source that ends ends the flow.
        assertEquals(listOf(2, 3), withTimeout(1_000) { source.debounceOnStart(100).toList() })
        assertEquals(listOf(1, 2, 3), source.debounceOnStart(0).toList())
    }

    @Test
    fun minutesTickOnWholeMinutes() = runTest {
        // The first tick waits for the start of the next minute.
        val wait = 60_000L - currentTime().millisFromBeginningOfMinute
        val minutes = everyMinuteFlow<Long> { _, now -> now.millisecond.toLong() }.take(2).toList()
        assertEquals(listOf(0L, 0L), minutes)
        assertTrue(currentTime in wait..wait + 60_000L)
    }

    @Test
    fun countdownTicksOnWholeWallClockSeconds() = runBlocking {
        val start = currentTime()
        val countdown = timerSecondsFlow(2, start).toList()
        val ticks = countdown.dropLast(1).map { (it as CountDownTimerMsg.OnTick).millisUntilFinished }
        assertEquals(CountDownTimerMsg.OnFinish, countdown.last())
        assertEquals(2, ticks.size)
        // Each tick tells the time left at a whole second of the wall clock: the first at the first
        // whole second after the start or, on a busy machine that wakes it late, a later one.
        assertTrue(ticks.all { (it - start.millisecond) % 1_000 == 0L })
        assertTrue(ticks[0] <= 1_000L + start.millisecond)
        assertTrue(ticks[0] - ticks[1] >= 1_000L)
    }
}
