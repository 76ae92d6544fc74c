/*
 * Passes each native banner wrapper through unchanged and reports every Loaded event of the newest
 * wrapper to the logger.
 */
package ru.privitro.core.admanager.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.NativeBannerSupplier

/**
 * flatMapLatest cancels event watching for the previous wrapper when a new one arrives, so only
 * the latest wrapper is logged.
 */
fun Flow<NativeBannerSupplier.Wrapper<*>>.logPreparedAdEvents(
   logger: (AdManager.AdSupplier, String?) -> Unit
): Flow<NativeBannerSupplier.Wrapper<*>> =
   flatMapLatest { wrapper ->
      flow {
         // Emitted before collecting events, because that collection suspends until the wrapper's
         // event flow ends.
         emit(wrapper)

         wrapper ?: return@flow

         // Non-Loaded events are dropped; each Loaded event logs the supplier type and mediation
         // name.
         wrapper.observeEvents()
            .transform { event -> if (event is AdWrapper.Event.Loaded) emit(event) }
            .collect { logger(wrapper.supplierType, wrapper.mediationName) }
      }
   }
