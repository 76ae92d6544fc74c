/*
 * Presents an untyped upstream as a flow of nullable functions that build a
 * TagBannerAdSupplier.Wrapper from a Context and RequestParameters, delegating all collection to
 * FetchFunctionCollector.
 */
package ru.privitro.core.admanager.internal

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier

internal class FetchFunctionFlow(
    val upstream: Flow<*>
) : Flow<Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?> {

    /**
     * Each collect starts a fresh upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<Function2<Context, AdManager.RequestParameters, TagBannerAdSupplier.Wrapper<*>>?>
    ) = upstream.collect(
        collector = FetchFunctionCollector(
            collector = collector
        )
    )
}
