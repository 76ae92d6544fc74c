/*
 * Converts each upstream value, which must be an AdWrapper.Event, into an AdManager.AdEvent tagged
 * with the proxy's supplier type, the mediation name and the fixed format, and forwards only
 * non-null results.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.kommon.coroutines.flow.FlowProxy

internal class AdEventMapper(
    private val collector: FlowCollector<AdManager.AdEvent>,
    private val proxy: FlowProxy<*>,
    private val format: AdManager.AdEvent.AdFormat
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Both casts throw if the value or proxy.baseType has another type.
        val event = (value as AdWrapper.Event).toAdEvent(
            supplier = (proxy.baseType as AdWrapper).supplierType,
            format = format,
            mediation = (proxy.baseType as AdWrapper).mediationName
        )
        if (event != null) {
            collector.emit(value = event)
        }
    }
}
