/*
 * Bundles inputs for a banner request: manager context, application, state flows for the enabled
 * flag, network and chronometer, and supplier factories.
 */
package ru.privitro.core.admanager.internal

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.kommon.utils.Chronometer
import ru.privitro.kommon.utils.net.NetworkState

internal class BannerAdRequestContext(
    val context: AdManagerContext,
    val application: Application,
    val isEnabled: StateFlow<Boolean>,
    val networkState: StateFlow<NetworkState>,
    val chronometer: StateFlow<Chronometer>,
    val suppliers: Flow<Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>>,
)
