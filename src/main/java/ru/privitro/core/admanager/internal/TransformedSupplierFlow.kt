/*
 * Maps a flow of nullable banner supplier factories to a flow of the wrappers they build, passing
 * each collection through SupplierInvokingCollector.
 */
package ru.privitro.core.admanager.internal

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier

internal class TransformedSupplierFlow(
    private val source: Flow<Function2<Application, AdManager.RequestParameters, BannerAdSupplier.Wrapper<*>>?>,
    private val context: BannerAdRequestContext,
    private val parameters: AdManager.RequestParameters
) : Flow<BannerAdSupplier.Wrapper<*>?> {
    override suspend fun collect(collector: FlowCollector<BannerAdSupplier.Wrapper<*>?>) {
        // The same context and parameters reach every factory call across all emissions and
        // collections.
        source.collect(SupplierInvokingCollector(collector, context, parameters))
    }
}
