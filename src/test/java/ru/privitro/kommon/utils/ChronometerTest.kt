/*
 * Traces a chronometer through pause and start: while paused its elapsed time stays fixed, while
 * started it adds the time since the start, and a repeated start or pause returns an equal
 * chronometer.
 */
package ru.privitro.kommon.utils

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChronometerTest {

    @Test
    fun countsOnlyTheStartedSpans() {
        val paused = chronometer(kalendar(0L), 5.seconds)
        assertEquals(5.seconds, paused.timeElapsed(kalendar(9_000L)))

        val started = paused.start(kalendar(1_000L))
        assertEquals(started, started.start(kalendar(2_000L)))
        assertEquals(5.seconds + 1_500.milliseconds, started.timeElapsed(kalendar(2_500L)))

        val pausedAgain = started.pause(kalendar(4_000L))
        // 5 s carried in plus 3 s from 1,000 to 4,000 ms gives 8 s.
        assertEquals(8.seconds, pausedAgain.timeElapsed(kalendar(60_000L)))
        assertEquals(pausedAgain, pausedAgain.pause(kalendar(70_000L)))
    }
}
