/*
 * Calls each received banner supplier factory with the context's application and the fixed request
 * parameters, then emits the resulting wrapper.
 */
package ru.privitro.core.admanager.internal

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier

internal class SupplierInvokingCollector(
    private val collector: FlowCollector<BannerAdSupplier.Wrapper<*>?>,
    private val context: BannerAdRequestContext,
    private val parameters: AdManager.RequestParameters
) : FlowCollector<Function2<Application, AdManager.RequestParameters, BannerAdSupplier.Wrapper<*>>?> {
    override suspend fun emit(value: Function2<Application, AdManager.RequestParameters, BannerAdSupplier.Wrapper<*>>?) {
        // A null factory is not called and null is emitted in its place, so downstream gets
        // exactly one value per upstream value.
        collector.emit(value?.invoke(context.application, parameters))
    }
}
