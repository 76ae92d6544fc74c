/*
 * Builds a countdown of OnTick messages carrying the remaining milliseconds, followed by one
 * OnFinish. An endless inner flow waits for each wall-clock second boundary and then emits the
 * time left since startTime. take(seconds) caps it, so OnFinish follows exactly that many ticks.
 */
package ru.privitro.kommon.coroutines.flow

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import ru.privitro.kommon.utils.Kalendar
import ru.privitro.kommon.utils.currentTime
import ru.privitro.kommon.utils.setMinMilliseconds

fun timerSecondsFlow(
    seconds: Int,
    startTime: Kalendar = currentTime()
): Flow<CountDownTimerMsg> {
    val secMills = TimeUnit.SECONDS.toMillis(seconds.toLong())
    val oneSec = TimeUnit.SECONDS.toMillis(1)
    // Ticks are aligned to the start of each wall-clock second
    val timer = flow {
        // Subtracting the current millisecond from one second sleeps to the next boundary; at .300
        // it waits 700 ms.
        delay(oneSec - currentTime().millisecond)
        while (true) {
            // Remaining time is the total in ms minus the time from startTime to the current time
            // adjusted by setMinMilliseconds.
            emit(
                secMills - (currentTime().let { it.setMinMilliseconds() }.minus(startTime).timeInMillis)
            )
            delay(oneSec - currentTime().millisecond)
        }
    }
    // seconds must be positive, because take rejects counts of zero or less.
    val tickFlow = timer.map { CountDownTimerMsg.OnTick(it) }
        .take(seconds)
    return flow {
        emitAll(tickFlow)
        // Sent only after tickFlow has completed.
        emit(CountDownTimerMsg.OnFinish)
    }
}
