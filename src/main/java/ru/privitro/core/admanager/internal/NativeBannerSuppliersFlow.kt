/*
 * Projects a stream of supplier sets onto just their native banner factories, keyed by ad
 * supplier; each factory builds a wrapper from an activity, banner type, request parameters and a
 * string.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier

internal class NativeBannerSuppliersFlow(
    private val source: Flow<DefaultAdManager.Suppliers>,
) : Flow<Map<AdManager.AdSupplier, (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>>> {

    override suspend fun collect(
        collector: FlowCollector<Map<AdManager.AdSupplier, (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>>>,
    ) {
        // Each upstream value yields one emission, even when the map is unchanged, since nothing
        // here deduplicates.
        source.collect { suppliers ->
            collector.emit(suppliers.nativeBanner)
        }
    }
}
