/*
 * Turns a flow of supplier maps into a flow holding the GoogleAdManager builder function from each
 * map, or null when a map lacks that key.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier

internal class SupplierFunctionFlow(
    private val source: Flow<Map<AdManager.AdSupplier, Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>>>
) : Flow<Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>?> {
    override suspend fun collect(collector: FlowCollector<Function4<Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String, NativeBannerSupplier.Wrapper<*>?>?>) {
        // Each collect subscribes to the source again with a new GoogleAdManagerSupplierCollector,
        // which keeps no state, so separate collections share nothing.
        source.collect(GoogleAdManagerSupplierCollector(collector))
    }
}
