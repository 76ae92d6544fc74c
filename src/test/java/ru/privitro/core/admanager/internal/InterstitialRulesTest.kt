package ru.privitro.core.admanager.internal

import android.os.Looper
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.core.admanager.internal.data.local.preferences.common.createPreferences
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration.InterstitialAdConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.createAdManagerPreferencesSerializer
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsApiService
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsApiSpec
import ru.privitro.external.admanager.AdManager.RequestParameters
import ru.privitro.kommon.utils.chronometer
import ru.privitro.kommon.utils.net.NetworkState

/**
 * The interstitial frequency rules on the app's own clock, the chronometer of the time a screen was
 * visible, with the stub settings' windows: no ad for a new user in the first 2 s, none in a later
 * session's first 1 s, none within 2 s of the last one's close.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialRulesTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .createPreferences("AdManagerPreferences", createAdManagerPreferencesSerializer())
    private val settings = SettingsApiService(object : SettingsApiSpec {
        override suspend fun fetch() = error("no settings sync in a request")
    })

    /**
     * Whether a request after [visible] of visible time in session [session] goes on to load an ad;
     * [closedAt]: the visible time at which the last ad was closed.
     */
    private fun allowed(session: Long, visible: Duration, closedAt: Duration? = null): Boolean {
        var loads = 0
        runBlocking {
            preferences.update {
                it.copy(numberOfSession = session, supplierConfiguration = it.supplierConfiguration.copy(
                    interstitial = InterstitialAdConfiguration(AdManager.AdSupplier.GoogleAdManager, 2.seconds, 1.seconds, 2.seconds)))
            }
            val holder = InterstitialHolder(300, CoroutineScope(Dispatchers.Unconfined), { loads++; null }) {}
            InterstitialAdRequestContext(AdManagerContext(preferences, settings), holder, true, NetworkState.CONNECTED,
                MutableStateFlow(chronometer(offset = visible)), closedAt?.let { InterstitialAdRequestContext.ShowedAdInfo(it) })
                .request(RequestParameters(RequestParameters.Trimester.SECOND, 20, false, "3.1.30"))
        }
        // The holder loads on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        return loads > 0
    }

    @Test
    fun newUserSessionAndAfterAnAdDelays() {
        assertEquals(listOf(false, true), listOf(allowed(1, 1_999.milliseconds), allowed(1, 2.seconds)))
        // A later session waits its own 1 s, not a new user's 2 s.
        assertEquals(listOf(false, true), listOf(allowed(2, 999.milliseconds), allowed(2, 1.seconds)))
        assertEquals(listOf(false, true), listOf(allowed(2, 4_999.milliseconds, 3.seconds), allowed(2, 5.seconds, 3.seconds)))
    }
}
