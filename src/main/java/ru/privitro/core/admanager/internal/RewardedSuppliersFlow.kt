/*
 * Narrows a stream of supplier sets to their rewarded ad factories, keyed by ad supplier, each
 * building a wrapper from an activity and request parameters.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.RewardedAdSupplier

internal class RewardedSuppliersFlow(
    private val source: Flow<DefaultAdManager.Suppliers>,
) : Flow<Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*>>> {

    override suspend fun collect(
        collector: FlowCollector<Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*>>>,
    ) {
        // Every collection subscribes to the source anew, and each supplier set yields one
        // emission of its map.
        source.collect { suppliers ->
            collector.emit(suppliers.rewardedAd)
        }
    }
}
