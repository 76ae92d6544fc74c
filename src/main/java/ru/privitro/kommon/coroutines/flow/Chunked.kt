/*
 * Groups upstream items into lists that are sent about every periodMs: the collecting body appends
 * items to a shared list, and a launched ticker sends and clears it.
 */
package ru.privitro.kommon.coroutines.flow

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.TimeSource
import ru.privitro.kommon.coroutines.MutexElement
import ru.privitro.kommon.coroutines.update

/**
 * Группировка по интервалу
 *
 * @param periodMs - интервал в миллисекундах
 */
fun <T> Flow<T>.chunked(periodMs: Long): Flow<List<T>> =
    channelFlow {
        // Shared between the collector and the ticker; each tick sends it even when empty, so a
        // quiet period yields an empty list.
        val currentList = MutexElement<List<T>>(emptyList())
        val isActive = MutexElement(true)

        launch {
            flow {
                delay(periodMs)
                var mark = TimeSource.Monotonic.markNow()
                while (true) {
                    currentList.update {
                        send(it)
                        emptyList()
                    }
                    // upstream finished: stop the periodic sender
                    if (isActive.get().not()) {
                        this@launch.cancel()
                    }
                    emit(Unit)
                    // Waits less by the time spent since the last mark: with periodMs 1000 and a
                    // 200 ms send, it waits 800.
                    delay(periodMs - mark.elapsedNow().inWholeMilliseconds)
                    mark = TimeSource.Monotonic.markNow()
                }
            }.collect()
        }

        collect { elem ->
            currentList.update { it + elem }
        }

        // The next tick sends the leftover items, then cancels the ticker so channelFlow can
        // complete.
        isActive.set(false)
    }
