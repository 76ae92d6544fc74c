package ru.privitro.core.admanager.internal

import kotlin.time.Duration

import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.kommon.utils.Chronometer
import ru.privitro.kommon.utils.net.NetworkState

/**
 * Request context for interstitial ads within an application session.
 *
 * This class bundles the runtime dependencies and state used when an
 * interstitial ad is requested.
 *
 * ## Contents
 * - Global ad configuration ([adManagerContext])
 * - The interstitial ad holder ([interstitialAdHolder])
 * - Network state ([networkState])
 * - Session timing information ([chronometer])
 * - Metadata about the last displayed interstitial ad ([lastShowedAdForSession])
 *
 * @property adManagerContext The global ad configuration.
 * @property interstitialAdHolder Holds the currently cached interstitial ad.
 * @property isEnabled Indicates whether interstitial ads are allowed.
 * @property networkState Represents the current network state.
 * @property chronometer Flow tracking session timing.
 * @property lastShowedAdForSession Metadata about the most recently displayed interstitial
 * ad within the active session, if any.
 *
 * @see AdManagerContext
 * @see InterstitialHolder
 * @see ShowedAdInfo
 */
internal class InterstitialAdRequestContext(
    /** Global interstitial ads configuration */
    val adManagerContext: AdManagerContext,

    /** Holds currently cached interstitial ad instance */
    val interstitialAdHolder: InterstitialHolder,


    /** Indicates whether interstitial ads are currently allowed */
    val isEnabled: Boolean,

    /** Current network state. */
    val networkState: NetworkState,

    /** Tracks session timing. */
    val chronometer: StateFlow<Chronometer>,

    /** Metadata about the last shown interstitial ad within the session (if any). */
    val lastShowedAdForSession: ShowedAdInfo?
) {
    /**
     * Stores metadata about a previously displayed interstitial ad.
     *
     * @property durationSpentInSessionAtTimeOfShowed Time spent in the session
     * at the moment the ad was shown.
     */
    data class ShowedAdInfo(
        val durationSpentInSessionAtTimeOfShowed: Duration
    )
}
