/*
 * Common contract for each ad object: it reports which supplier made it and exposes its lifecycle
 * as a shared flow of events.
 */
package ru.privitro.core.admanager

import kotlinx.coroutines.flow.SharedFlow

interface AdWrapper {
    sealed class Event {
        object Loaded : Event()
        object Shown : Event()
        object Pressed : Event()
        object Closed : Event()
        /**
         * Carries the failure code and text description given when loading fails.
         */
        data class FailedToLoad(val code: Int, val description: String) : Event()
        data class LoadedWithTime(val loadingTimeInSeconds: Int) : Event()
        object FailedToShow : Event()
        object Disposed : Event()
    }

    val supplierType: AdManager.AdSupplier
    val mediationName: String?
    fun observeEvents(): SharedFlow<Event>
}
