/*
 * Reports whether the device has a network, either once as a NetworkState or as a StateFlow. On
 * API 23 and up a network counts if it has cellular, Wi-Fi or Ethernet transport; below that, a
 * connected active network counts. The flow starts from that same check, then follows states from
 * a NetworkCallbackFlow registered with ConnectivityManager until its collection closes.
 */
package ru.privitro.kommon.utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Build

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import ru.privitro.kommon.coroutines.flow.FlowProxy
import ru.privitro.kommon.coroutines.flow.stateIn

internal fun ConnectivityManager.isNetworkAvailable(): Boolean {
    return if (Build.VERSION.SDK_INT >= 23) {
        // Example: a Wi-Fi network plus a Bluetooth-only network map to [true, false], giving
        // true, and no networks give false.
        allNetworks
            .mapNotNull(this::getNetworkCapabilities)
            .map { capabilities ->
                listOf(TRANSPORT_CELLULAR, TRANSPORT_WIFI, TRANSPORT_ETHERNET).any(capabilities::hasTransport)
            }
            .let { if (it.isNotEmpty()) it.any { it } else false }
    } else {
        // A null active network info, as with no default network, reads as not connected.
        activeNetworkInfo?.isConnected ?: false
    }
}

fun Context.networkState(): NetworkState =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
        ?.let {
            when {
                it.isNetworkAvailable() -> NetworkState.CONNECTED
                else -> NetworkState.NOT_CONNECTED
            }
        } ?: NetworkState.NOT_CONNECTED

/**
 * Without a ConnectivityManager the result is a fixed NOT_CONNECTED flow that never changes.
 */
@FlowPreview
fun FlowProxy<Context>.networkStateFlow(scope: CoroutineScope): StateFlow<NetworkState> =
    baseType.run {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.let { connectivityManager ->
                callbackFlow<NetworkState> {
                    val currentNetworkFlow = NetworkCallbackFlow(connectivityManager)
                    // Copies each state from the callback object into this flow's channel.
                    launch(scope.coroutineContext) {
                        currentNetworkFlow
                            .state
                            .collect { trySend(it) }
                    }
                    when {
                        // API 24 and up follows the system default network; earlier versions
                        // listen to any network with one of the three transports.
                        Build.VERSION.SDK_INT >= 24 -> {
                            connectivityManager.registerDefaultNetworkCallback(currentNetworkFlow)
                        }
                        else -> {
                            val builder =
                                NetworkRequest.Builder()
                                    .addTransportType(TRANSPORT_CELLULAR)
                                    .addTransportType(TRANSPORT_WIFI)
                                    .addTransportType(TRANSPORT_ETHERNET)

                            connectivityManager.registerNetworkCallback(
                                builder.build(),
                                currentNetworkFlow
                            )
                        }
                    }
                    // Keeps the producer open until collection stops, then unregisters the
                    // callback so ConnectivityManager no longer calls it.
                    awaitClose { connectivityManager.unregisterNetworkCallback(currentNetworkFlow) }
                }.stateIn(
                    scope = scope,
                    initialValue =
                        if (connectivityManager.isNetworkAvailable())
                            NetworkState.CONNECTED
                        else
                            NetworkState.NOT_CONNECTED
                )
            }
            ?: MutableStateFlow(NetworkState.NOT_CONNECTED)
    }
