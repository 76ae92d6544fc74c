/*
 * Calls each emitted function with the application Context and the stored parameters, then
 * forwards the resulting TagBannerAdSupplier.Wrapper downstream.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier

internal class WrapperCollector(
    val collector: FlowCollector<TagBannerAdSupplier.Wrapper<*>?>,
    val context: TagBannerAdContext,
    val parameters: AdManager.RequestParameters
) : FlowCollector<Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?> {

    override suspend fun emit(value: Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?) {
        // A null function becomes a null wrapper, which is still emitted rather than skipped.
        val wrapper = value?.invoke(context.application, parameters)

        collector.emit(value = wrapper)
    }
}
