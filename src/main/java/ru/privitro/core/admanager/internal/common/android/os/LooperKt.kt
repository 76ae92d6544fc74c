/*
 * Guards code to the main thread: checkMainThread throws IllegalStateException on other threads
 * and otherwise returns the block's result.
 */
package ru.privitro.core.admanager.internal.common.android.os

import android.os.Looper

internal fun <T> checkMainThread(block: () -> T): T {
    check(isMainThread()) { "Method must be called from the main thread" }
    return block()
}

internal fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
