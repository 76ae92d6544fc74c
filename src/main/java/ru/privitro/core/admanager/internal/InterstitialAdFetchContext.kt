/*
 * Holds what an interstitial fetch needs: a network state stream, the ad manager context, the
 * currently visible activities held weakly, and a stream of per-supplier factories that build a
 * wrapper from an activity and request parameters.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.kommon.utils.net.NetworkState

internal class InterstitialAdFetchContext(
    val networkFlow: Flow<NetworkState>,
    val adManagerContext: AdManagerContext,
    val visibleActivities: StateFlow<List<WeakReference<Activity>>>,
    val suppliers: Flow<Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*>>>,
)
