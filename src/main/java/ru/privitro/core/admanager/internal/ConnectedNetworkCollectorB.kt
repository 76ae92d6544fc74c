/*
 * Filters a network-state stream so that a value reaches the wrapped collector only when it equals
 * CONNECTED.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.kommon.utils.net.NetworkState

internal class ConnectedNetworkCollectorB(
    private val collector: FlowCollector<NetworkState>
) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        // Every other state is dropped, and no emission replaces it.
        if (value == NetworkState.CONNECTED) {
            collector.emit(value)
        }
    }
}
