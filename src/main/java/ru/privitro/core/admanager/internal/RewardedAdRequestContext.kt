package ru.privitro.core.admanager.internal

import android.app.Activity

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.kommon.utils.net.NetworkState

/**
 * Captures the state needed for loading rewarded advertisements.
 *
 * ## Contents
 * - The current [networkState].
 * - The currently visible activities through [visibleActivities].
 * - A set of [suppliers] that define which factory creates a
 *   rewarded ad for a given [AdManager.AdSupplier].
 * - Whether rewarded ads are allowed (via [isEnabled]).
 */
internal class RewardedAdRequestContext(
    /**
     * Stream describing network state.
     */
    val networkState: Flow<NetworkState>,

    /**
     * Currently visible activities.
     */
    val visibleActivities: StateFlow<List<WeakReference<Activity>>>,

    /**
     * A mapping between supported ad providers and their rewarded ad
     * factory functions.
     */
    val suppliers: Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*>>,

    /**
     * Indicates whether rewarded ads are allowed.
     */
    val isEnabled: Boolean,
)
