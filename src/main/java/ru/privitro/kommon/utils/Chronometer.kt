/*
 * Immutable stopwatch snapshot: run state, last start instant and accumulated duration.
 */
package ru.privitro.kommon.utils

import kotlin.time.Duration

data class Chronometer(
    val state: ChronometerState,
    val startedAt: Kalendar,
    val offset: Duration,
)
