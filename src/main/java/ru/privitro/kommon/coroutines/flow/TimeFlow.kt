/*
 * Builds cold, endless flows that emit on a time schedule: aligned to minute or second boundaries,
 * at a fixed period, or after a caller-computed delay, plus an operator that passes only the first
 * value per time window. Each generator delays before its first emission and again after each, so
 * a slow block or collector pushes the next tick later instead of queuing ticks.
 */
package ru.privitro.kommon.coroutines.flow

import java.util.concurrent.TimeUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import ru.privitro.kommon.utils.Kalendar
import ru.privitro.kommon.utils.currentTime
import ru.privitro.kommon.utils.currentTimeMillis
import ru.privitro.kommon.utils.millisFromBeginningOfMinute
import ru.privitro.kommon.utils.setMinMilliseconds

fun <T> everyMinuteFlow(block: suspend (FlowCollector<T>, Kalendar) -> T): Flow<T> {
    val delayMillis = TimeUnit.MINUTES.toMillis(1)
    return flow {
        // wait until the start of the next minute
        delay(delayMillis - currentTime().millisFromBeginningOfMinute)
        while (true) {
            val now = currentTime().setMinMilliseconds()
            emit(block(this, now))
            // The wait is recomputed after block and emit, absorbing their time; ending 250 ms
            // into a minute gives 60000 - 250 = 59750 ms.
            delay(delayMillis - currentTime().millisFromBeginningOfMinute)
        }
    }
}

fun <T> everySecondsFlow(block: suspend (FlowCollector<T>, Kalendar) -> T): Flow<T> {
    val delayMillis = TimeUnit.SECONDS.toMillis(1)
    return flow {
        // wait until the start of the next second
        delay(delayMillis - currentTime().millisecond)
        while (true) {
            val now = currentTime().setMinMilliseconds()
            emit(block(this, now))
            // Ending at 300 ms into a second waits 1000 - 300 = 700 ms.
            delay(delayMillis - currentTime().millisecond)
        }
    }
}

fun periodTimeFlow(periodMs: Long, block: suspend () -> Unit): Flow<Unit> {
    return flow {
        delay(periodMs)
        while (true) {
            // If block and emit take longer than periodMs, delay gets a non-positive value and
            // returns at once.
            val mark = TimeSource.Monotonic.markNow()
            block()
            emit(Unit)
            // subtract the time spent in block and emit from the period
            delay(periodMs - mark.elapsedNow().inWholeMilliseconds)
        }
    }
}

fun <T> Flow<T>.throttleFirst(windowDurationInMillis: Long): Flow<T> = flow {
    // The window grid starts when collection starts, not at the first value.
    var previousTime = currentTimeMillis()
    var isFirstInWindow = false

    collect { value ->
        val currentTime = currentTimeMillis()
        val delta = currentTime - previousTime

        // move the window start forward by whole windows
        if (delta >= windowDurationInMillis) {
            // Windows stay on that grid: with a 1000 ms window and delta 2500, previousTime moves
            // 2000, leaving the value 500 ms into its window.
            previousTime += (delta / windowDurationInMillis) * windowDurationInMillis
            isFirstInWindow = false
        }

        if (!isFirstInWindow) {
            emit(value)
            isFirstInWindow = true
        }
    }
}

fun <T> timedFlow(
    calculateDelayValue: (Kalendar) -> Long,
    block: suspend (FlowCollector<T>, Kalendar) -> T,
): Flow<T> {
    return flow {
        // The callback receives the current time and returns milliseconds to wait before each
        // emission.
        delay(calculateDelayValue(currentTime()))
        while (true) {
            emit(block(this, currentTime()))
            delay(calculateDelayValue(currentTime()))
        }
    }
}
