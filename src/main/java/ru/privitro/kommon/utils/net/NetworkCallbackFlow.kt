package ru.privitro.kommon.utils.net

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

@SuppressLint("MissingPermission")
@ExperimentalCoroutinesApi
internal class NetworkCallbackFlow(private val service: ConnectivityManager) : ConnectivityManager.NetworkCallback() {

    /**
     * With a conflated channel, offer always succeeds; the latest event is kept until a collector
     * receives it.
     */
    private val _state = Channel<NetworkState>(Channel.CONFLATED)
    val state: Flow<NetworkState> =
        _state.receiveAsFlow().flatMapLatest {
            when (it) {
                NetworkState.CONNECTED -> flowOf(it)
                NetworkState.NOT_CONNECTED -> flow {
                    // A lost callback may be followed by another network; re-check after a short delay
                    delay(1000)
                    emit(if (service.isNetworkAvailable()) NetworkState.CONNECTED else NetworkState.NOT_CONNECTED)
                }
            }
        }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        _state.trySend(NetworkState.CONNECTED)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        _state.trySend(NetworkState.NOT_CONNECTED)
    }
}
