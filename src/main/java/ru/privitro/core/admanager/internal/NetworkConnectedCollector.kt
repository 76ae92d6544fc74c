/*
 * Wraps a network state collector so that only CONNECTED values reach it; every other state is
 * dropped without emitting.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.kommon.utils.net.NetworkState

class NetworkConnectedCollector(private val collector: FlowCollector<NetworkState>) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        if (value == NetworkState.CONNECTED) {
            collector.emit(value)
        }
    }
}
