package ru.privitro.kommon.coroutines.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

/**
 * Delays the first flow value by [timeoutMillis]; later values are passed on without delay.
 */
fun <T> Flow<T>.debounceFirst(timeoutMillis: Long): Flow<T> {
    check(timeoutMillis >= 0) { "The debounce time must be greater than or equal to 0.\n" }
    // A zero timeout returns this flow unchanged.
    return if (timeoutMillis != 0L) {
        flow {
            // Each collection starts with its own flag, so each one delays its first value.
            var isFirst = true
            emitAll(this@debounceFirst.transform {
                if (isFirst) {
                    delay(timeoutMillis)
                    isFirst = false
                }
                emit(it)
            })
        }
    } else {
        this
    }
}

/**
 * Holds back values for [timeoutMillis] after collection starts; values arriving in that time
 * are conflated, so only the latest one is emitted once the timeout ends.
 */
fun <T> Flow<T>.debounceOnStart(timeoutMillis: Long): Flow<T> {
    check(timeoutMillis >= 0) { "The debounce time must be greater than or equal to 0.\n" }
    return if (timeoutMillis != 0L) {
        channelFlow {
            // A conflated channel keeps only the newest value, so sends never suspend while the
            // delay runs.
            val channel = Channel<T>(Channel.CONFLATED)
            launch {
                delay(timeoutMillis)
                for (value in channel) {
                    send(value)
                }
            }
            collect { value ->
                channel.send(value)
            }
            // Ends the reading loop once the last value is passed on, so the flow completes.
            channel.close()
        }
    } else {
        this
    }
}

/**
 * Intercepts first flow values within the [windowDurationInMillis].
 */
fun <T> Flow<T>.throttleFirst(
    windowDurationInMillis: Long,
    currentTimeMillis: () -> Long
): Flow<T> = flow {
    var windowStartTime = currentTimeMillis()
    var emitted = false
    collect {
        val elapsedTime = currentTimeMillis() - windowStartTime
        if (elapsedTime >= windowDurationInMillis) {
            // Moves the window forward by whole windows so the boundaries stay on the first
            // window's grid. With a 100 ms window starting at 0 and a value at 250 ms, the new
            // window starts at 200.
            windowStartTime += windowDurationInMillis * (elapsedTime / windowDurationInMillis)
            emitted = false
        }
        // Only the first value in each window is emitted; later ones are dropped.
        if (!emitted) {
            emit(it)
            emitted = true
        }
    }
}
