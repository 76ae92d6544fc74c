package com.beldelor.hellobelly.view.general.paywalls.discount

import timber.log.Timber

/**
 * Logging helpers of the discount paywall: each one logs only when a Timber tree is planted.
 */
internal inline fun safeLog(block: () -> Unit) {
    if (Timber.treeCount() > 0) block()
}

internal fun debugLog(message: String) = safeLog { Timber.d(message) }

internal fun debugError(message: String) = safeLog { Timber.e(message) }
