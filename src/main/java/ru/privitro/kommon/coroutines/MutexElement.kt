/*
 * Guards one value with a mutex: get and set lock it, while the internal unlocked accessors are
 * for callers already holding the lock.
 */
package ru.privitro.kommon.coroutines

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexElement<T>(
    private var value: T
) {
    internal val mutex: Mutex = Mutex()

    /**
     * Reads without locking, so callers must already hold mutex.
     */
    internal val withOutLock: T
        get() = value

    internal fun setWithoutLock(value: T) {
        this.value = value
    }

    suspend fun get(): T =
        this.mutex.withLock {
            this.value
        }

    suspend fun set(value: T) {
        this.mutex.withLock {
            this.value = value
        }
    }
}
