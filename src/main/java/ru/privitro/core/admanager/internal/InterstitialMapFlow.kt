/*
 * Maps each upstream Suppliers snapshot to its interstitial map, whose factories need an Activity,
 * not a Context, to build an InterstitialAdSupplier wrapper.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.InterstitialAdSupplier

internal class InterstitialMapFlow(
    private val upstream: Flow<DefaultAdManager.Suppliers>
) : Flow<Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*>>> {
    override suspend fun collect(collector: FlowCollector<Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*>>>) {
        // Collection runs in the caller's coroutine and ends when upstream completes. Each
        // snapshot's map is emitted once, in upstream order.
        upstream.collect {
            collector.emit(it.interstitial)
        }
    }
}
