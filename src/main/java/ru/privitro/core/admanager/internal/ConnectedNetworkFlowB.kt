/*
 * Exposes only the CONNECTED states of a source network-state flow by routing each collection
 * through ConnectedNetworkCollectorB.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.kommon.utils.net.NetworkState

internal class ConnectedNetworkFlowB(
    private val source: Flow<NetworkState>
) : Flow<NetworkState> {
    override suspend fun collect(collector: FlowCollector<NetworkState>) {
        // Each collect call subscribes to the source again with a new filter.
        source.collect(ConnectedNetworkCollectorB(collector))
    }
}
