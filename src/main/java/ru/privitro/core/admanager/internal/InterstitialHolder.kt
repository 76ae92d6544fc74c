package ru.privitro.core.admanager.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

import ru.privitro.core.admanager.AdManager.RequestParameters
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.InterstitialAdSupplier.Wrapper

import timber.log.Timber

/**
 * Manages in-memory interstitial ad caching, prefetching
 * and expiration handling.
 *
 * This class maintains a single "active" interstitial ad instance
 * and reloads it when it expires or is retrieved.
 *
 * @property interstitialLoader Internal suspend loader used to request
 * new interstitial ad creatives.
 */
class InterstitialHolder internal constructor(
    private val expirationDelayInSeconds: Long,
    private val coroutineScope: CoroutineScope,
    internal val interstitialLoader: suspend (RequestParameters) -> Wrapper<*>?,
    private val eventLogger: suspend (Wrapper<*>) -> Unit
) {
    private var fetcherJob: Job? = null
    private val params = MutableStateFlow<RequestParameters?>(null)
    private val interstitial = MutableStateFlow<Wrapper<*>?>(null)

    /*
    * Handling of expiration process
    * */
    init {
        interstitial
            .mapLatest { value ->
                // The delay is in milliseconds, e.g. 60 s gives 60000 ms. A newer value, including
                // null, cancels this pending delay, so each loaded ad gets a full expiration period.
                if (value != null) {
                    delay(expirationDelayInSeconds * 1000)
                    fetchNewInterstitial()
                }
            }
            .launchIn(coroutineScope)
    }

    private fun fetchNewInterstitial() {
        // The value is cleared first, so an ad already handed out or expired is never returned
        // while loading.
        interstitial.value = null
        // The previous load is cancelled so a slower, older request cannot overwrite the newer
        // result.
        fetcherJob?.cancel()
        fetcherJob = coroutineScope.launch {
            val parameters = this@InterstitialHolder.params.value

            // Nothing loads until changeRequestParameters has been called at least once.
            if (parameters == null) {
                Timber.w("Params not provided")
                return@launch
            }

            val loadedInterstitial = withContext(Dispatchers.Main) {
                interstitialLoader.invoke(parameters)
            }
            interstitial.value = loadedInterstitial
            loadedInterstitial?.let {
                eventLogger.invoke(it)
            }
        }
    }

    /**
     * Updates the request parameters used for loading interstitial ads.
     *
     * If new parameters are provided, a fresh ad fetch is triggered
     * so that the in-memory holder contains an ad that matches
     * the current request configuration.
     *
     * @param params New request parameters to apply.
     */
    internal fun changeRequestParameters(params: RequestParameters) {
        // Equal parameters keep the cached ad and skip a reload.
        if (this.params.value != params) {
            this.params.value = params
            fetchNewInterstitial()
        }
    }

    /**
     * Returns the currently cached interstitial ad instance.
     *
     * In any case:
     * - The holder resets its state
     * - A new ad is loaded in the background
     *
     * @return A prepared [InterstitialAdSupplier.Wrapper] ready for display,
     * or `null` if no ad is currently available.
     */
    internal fun retrieveCurrentInterstitialAd(): Wrapper<*>? =
        interstitial.value
            .apply {
                // The value is read before apply runs, so the caller gets the current ad while
                // fetchNewInterstitial clears the holder and starts the next load.
                fetchNewInterstitial()
            }
}
