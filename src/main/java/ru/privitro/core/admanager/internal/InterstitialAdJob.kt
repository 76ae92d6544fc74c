package ru.privitro.core.admanager.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds a coroutine job related to interstitial ads together with a separate
 * scope for side work.
 *
 * @property job Optional [Job] representing the main ad-related coroutine task.
 * It may be `null` when no active background operation exists.
 *
 * @property sideScope Independent [CoroutineScope] for auxiliary background tasks.
 */
internal data class InterstitialAdJob(
    val job: Job? = null,
    val sideScope: CoroutineScope = CoroutineScope(Job())
)
