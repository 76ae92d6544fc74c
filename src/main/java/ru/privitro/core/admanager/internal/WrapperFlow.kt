/*
 * Maps nullable wrapper-building functions to nullable TagBannerAdSupplier.Wrapper values, using
 * WrapperCollector to invoke each one with the context's application and the given parameters.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier

internal class WrapperFlow(
    val upstream: Flow<Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?>,
    val context: TagBannerAdContext,
    val parameters: AdManager.RequestParameters
) : Flow<TagBannerAdSupplier.Wrapper<*>?> {

    /**
     * Each collect wraps the downstream collector anew, so every emitted function is invoked once
     * per collection.
     */
    override suspend fun collect(collector: FlowCollector<TagBannerAdSupplier.Wrapper<*>?>) = upstream.collect(
        collector = WrapperCollector(
            collector = collector,
            context = context,
            parameters = parameters
        )
    )
}
