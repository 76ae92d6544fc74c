/*
 * Turns a cold Flow into a StateFlow by launching a collector in the given scope that writes each
 * element into a MutableStateFlow seeded with the initial value. The second variant folds the
 * elements with transform before storing them.
 */
package ru.privitro.kommon.coroutines.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.scan

fun <T> Flow<T>.stateIn(
    scope: CoroutineScope,
    initialValue: T
): StateFlow<T> =
    MutableStateFlow(initialValue).apply {
        // Collection runs until the upstream completes or the scope is cancelled, and the last
        // value then stays.
        scope.launch { this@stateIn.collect { value = it } }
    }

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.stateIn(
    scope: CoroutineScope,
    initialValue: R,
    transform: suspend (R, T) -> R
): StateFlow<R> =
    MutableStateFlow(initialValue).apply {
        scope.launch {
            // scan first re-emits the seed, then each running result: seed 0 with (a, t) -> a + t
            // over 1, 2 gives 0, 1, 3.
            this@stateIn.scan(value, transform).collect { value = it }
        }
    }
