package com.beldelor.hellobelly.view.general.paywalls.discount

import timber.log.Timber

/**
 * Logging helpers of the discount paywall: each one logs only when a Timber tree is planted.
 */
internal inline fun safeLog(block: () -> Unit) {
    if (Timber.treeCount() > 0) block()
}

internal fun debugLog(message: String) = safeLog { Timber.d(null as Throwable?, message) }

internal fun debugError(message: String) = safeLog { Timber.e(null as Throwable?, message) }
