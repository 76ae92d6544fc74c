package ru.privitro.core.admanager.internal

import android.app.Application
import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.kommon.utils.net.NetworkState

/**
 * Stores the runtime dependencies required to load and display
 * tag banner advertisements.
 *
 * ## Contents
 * - The current [application] instance.
 * - Whether tag banners are allowed, in [isEnabled].
 * - The current network state through [networkState].
 * - A stream of [suppliers] capable of producing tag banners
 *   for each [AdManager.AdSupplier].
 */
internal class TagBannerAdContext(
    /**
     * Reference to the host application.
     */
    val application: Application,

    /**
     * Indicates whether tag advertisements are currently permitted.
     */
    val isEnabled: StateFlow<Boolean>,

    /**
     * Current network state.
     */
    val networkState: StateFlow<NetworkState>,

    /**
     * Mapping between supported ad providers and the factories responsible for
     * generating tag banner wrappers.
     */
    val suppliers: Flow<
            Map<
                    AdManager.AdSupplier,
                    (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>
                    >
            >
)
