/*
 * Forwards a banner wrapper downstream and then relays that wrapper's banner-format ad events into
 * the shared event stream of the manager.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.kommon.coroutines.flow.flow

internal class BannerAdFlatMapLatest(
    private val manager: DefaultAdManager
) {
    internal suspend fun FlowCollector<BannerAdSupplier.Wrapper<*>?>.emitBanner(it: BannerAdSupplier.Wrapper<*>?) {
        flow {
            emit(it)
            // The events are collected inside the same flow, so this suspends until the wrapper's
            // event flow completes or is cancelled. A null wrapper or null flow only emits the
            // value.
            it?.flow?.let {
                it.event(AdManager.AdEvent.AdFormat.Banner).collect {
                    manager._events.emit(it)
                }
            }
        }.collect(this@emitBanner)
    }
}
