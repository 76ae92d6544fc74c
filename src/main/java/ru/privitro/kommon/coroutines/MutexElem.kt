/*
 * Runs blocks on a MutexElement's value under its mutex, so each read-modify-write is atomic.
 */
package ru.privitro.kommon.coroutines

import kotlinx.coroutines.sync.withLock

suspend fun incrementAndGet(element: MutexElement<Int>): Int =
    element.update { i -> i + 1 }

suspend fun <T, R> MutexElement<T>.take(function: suspend (T) -> R): R =
    this.mutex.withLock {
        function.invoke(this.withOutLock)
    }

suspend fun <T> MutexElement<T>.update(function: suspend (T) -> T): T =
    this.mutex.withLock {
        val result = function.invoke(this.withOutLock)
        this.setWithoutLock(result)
        result
    }
