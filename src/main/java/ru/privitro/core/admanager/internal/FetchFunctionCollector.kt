package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier

/**
 * Passes on the GoogleAdManager tag banner factory of each supplier map; a map without one gives
 * null.
 */
@Suppress("UNCHECKED_CAST")
internal class FetchFunctionCollector(
    private val collector: FlowCollector<Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val suppliers = value as Map<AdManager.AdSupplier, Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>>
        collector.emit(suppliers[AdManager.AdSupplier.GoogleAdManager])
    }
}
