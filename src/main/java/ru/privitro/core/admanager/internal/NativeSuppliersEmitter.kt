/*
 * Forwards the supplier-map flow held by the request context to the given collector each time it
 * is invoked.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import android.app.Activity
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.kommon.utils.net.NetworkState

internal class NativeSuppliersEmitter(
    private val context: NativeBannerAdRequestContext
) {
    // The network state only triggers a new round; its value is not used
    suspend operator fun invoke(collector: FlowCollector<Map<AdManager.AdSupplier, (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>>>, state: NetworkState) {
        // emitAll suspends until context.suppliers completes, so a call lasts as long as that flow
        // runs.
        collector.emitAll(context.suppliers)
    }
}
