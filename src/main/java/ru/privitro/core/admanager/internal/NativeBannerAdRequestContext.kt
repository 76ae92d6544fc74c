package ru.privitro.core.admanager.internal

import android.app.Activity

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.kommon.utils.net.NetworkState

/**
 * Contains the state required to create and load native banner advertisements.
 *
 * ## Key Properties
 * - Determines whether native banner ads are allowed via [isEnabled].
 * - Describes the current network connection through [networkState].
 * - Provides a reactive stream of the [visibleActivities].
 * - Contains a stream of [suppliers] mapping each [AdManager.AdSupplier]
 *   to a factory of native banners.
 */
internal class NativeBannerAdRequestContext(
    /**
     * Boolean stream representing whether native banner ads are enabled.
     */
    val isEnabled: StateFlow<Boolean>,

    /**
     * Reactive stream of the device's network state.
     */
    val networkState: StateFlow<NetworkState>,

    /**
     * Stream of the currently visible activities.
     */
    val visibleActivities: StateFlow<List<WeakReference<Activity>>>,

    /**
     * A map associating each supported [AdManager.AdSupplier] with a function
     * creating a [NativeBannerSupplier.Wrapper] for a given
     * [AdManager.NativeBannerType].
     */
    val suppliers: Flow<
            Map<AdManager.AdSupplier, (
                Activity,
                AdManager.NativeBannerType,
                AdManager.RequestParameters,
                String
            ) -> NativeBannerSupplier.Wrapper<*>>
            >
)
