/*
 * Connectivity states emitted by NetworkCallbackFlow, which re-checks NOT_CONNECTED after one
 * second.
 */
package ru.privitro.kommon.utils.net

enum class NetworkState {
    CONNECTED,
    NOT_CONNECTED
}
