/*
 * Maps each upstream Suppliers snapshot to its banner map, whose per-supplier factories build a
 * BannerAdSupplier wrapper from a Context and request parameters.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier

internal class BannerMapFlow(
    private val upstream: Flow<DefaultAdManager.Suppliers>
) : Flow<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>> {
    override suspend fun collect(collector: FlowCollector<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>>) {
        // Each upstream value gives exactly one emission, even when the map has not changed.
        upstream.collect {
            collector.emit(it.banner)
        }
    }
}
