/*
 * Follows networkStateFlow through Robolectric's ConnectivityManager shadow. The active network is
 * given Wi-Fi capabilities so it counts as connected, and the network callback the flow registers
 * is captured. Losses and arrivals are then fed to that callback by hand while virtual time is
 * advanced.
 */
package ru.privitro.kommon.utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.privitro.kommon.coroutines.flow.flow

@RunWith(RobolectricTestRunner::class)
class NetworkStateFlowTest {

    @Test
    fun followsTheDefaultNetwork() = runTest {
        val context: Context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(network, wifi)
        assertEquals(NetworkState.CONNECTED, context.networkState())

        // backgroundScope is cancelled when runTest ends, so the flow's collection does not keep
        // the test waiting.
        val state = context.flow.networkStateFlow(backgroundScope)
        assertEquals(NetworkState.CONNECTED, state.value)
        runCurrent()
        // The runCurrent above lets the flow register first; single fails unless exactly one
        // callback is registered.
        val callback = shadowOf(manager).networkCallbacks.single()

        // With no networks left, the check after the loss finds none.
        shadowOf(manager).clearAllNetworks()
        callback.onLost(network)
        runCurrent()
        // A loss is checked again a second later.
        assertEquals(NetworkState.CONNECTED, state.value)
        // 1,001 ms passes the one-second wait by one millisecond.
        advanceTimeBy(1_001)
        assertEquals(NetworkState.NOT_CONNECTED, state.value)

        callback.onAvailable(network)
        runCurrent()
        assertEquals(NetworkState.CONNECTED, state.value)

        // A loss and a new network reported at once: the later one counts.
        shadowOf(manager).clearAllNetworks()
        callback.onLost(network)
        callback.onAvailable(network)
        advanceTimeBy(1_001)
        assertEquals(NetworkState.CONNECTED, state.value)
    }
}
