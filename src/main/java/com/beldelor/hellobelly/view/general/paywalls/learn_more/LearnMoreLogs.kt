package com.beldelor.hellobelly.view.general.paywalls.learn_more

import timber.log.Timber

/**
 * Runs the logging block only when a Timber tree is planted.
 */
internal inline fun safeLog(block: () -> Unit) {
    if (Timber.treeCount() > 0) block()
}
