/*
 * Pure functions that move a Chronometer between running and paused, each returning a new value
 * instead of mutating. Elapsed time is offset, plus the gap since startedAt while running. Pause
 * folds that gap into offset, so start only needs a fresh startedAt. A new chronometer begins
 * paused, so timeElapsed returns its offset until start is called.
 */
package ru.privitro.kommon.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

fun chronometer(
    startedAt: Kalendar = currentTime(),
    offset: Duration = Duration.ZERO,
): Chronometer {
    return Chronometer(
        ChronometerState.Paused,
        startedAt,
        offset
    )
}

fun Chronometer.pause(
    pausedAt: Kalendar = currentTime(),
): Chronometer {
    return when (state) {
        ChronometerState.Started -> Chronometer(
            ChronometerState.Paused,
            startedAt,
            offset + (pausedAt.timeInMillis - startedAt.timeInMillis).milliseconds,
        )
        ChronometerState.Paused -> this
    }
}

fun Chronometer.start(
    startedAt: Kalendar = currentTime()
): Chronometer {
    return when (state) {
        ChronometerState.Started -> this
        ChronometerState.Paused -> Chronometer(
            ChronometerState.Started,
            startedAt,
            offset
        )
    }
}

fun Chronometer.timeElapsed(
    nowAt: Kalendar = currentTime(),
): Duration {
    return when (state) {
        ChronometerState.Started -> offset + (nowAt.timeInMillis - startedAt.timeInMillis).milliseconds
        ChronometerState.Paused -> offset
    }
}
