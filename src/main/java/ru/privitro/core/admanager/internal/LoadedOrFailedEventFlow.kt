/*
 * Cold wrapper that narrows ad events to load outcomes; InterstitialEventAwaiter applies first()
 * to it to wait for the first load result.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdWrapper

@PublishedApi
internal class LoadedOrFailedEventFlow(
    private val upstream: Flow<AdWrapper.Event>,
) : Flow<AdWrapper.Event> {
    override suspend fun collect(collector: FlowCollector<AdWrapper.Event>) {
        upstream.collect(LoadedOrFailedEventCollector(collector))
    }
}
