package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import android.content.Context
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.kommon.utils.net.NetworkState

internal class TagSuppliersEmitter(
    private val context: TagBannerAdContext
) {
    // The network state only triggers a new round; its value is not used
    suspend operator fun invoke(collector: FlowCollector<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>>>, state: NetworkState) {
        // Collects context.suppliers on every call and returns only after that flow completes.
        collector.emitAll(context.suppliers)
    }
}
