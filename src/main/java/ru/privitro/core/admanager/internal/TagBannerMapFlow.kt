/*
 * Maps each upstream Suppliers snapshot to its tag-banner map, whose per-supplier factories build
 * a TagBannerAdSupplier wrapper from a Context and request parameters.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier

internal class TagBannerMapFlow(
    private val upstream: Flow<DefaultAdManager.Suppliers>
) : Flow<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>>> {
    override suspend fun collect(collector: FlowCollector<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>>>) {
        // Exactly one emission per upstream value, passing on the map that the snapshot holds.
        upstream.collect {
            collector.emit(it.tagBanner)
        }
    }
}
