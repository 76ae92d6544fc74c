/*
 * Factory contract that builds an interstitial wrapper from an activity; the wrapper exposes the
 * ad object, its load status and a show call.
 */
package ru.privitro.core.admanager

import android.app.Activity

interface InterstitialAdSupplier<RequestParameters, Interstitial> {
    fun createInterstitial(
        activity: Activity,
        requestParameters: RequestParameters,
    ): Wrapper<Interstitial>

    interface Wrapper<Interstitial> : AdWrapper {
        val interstitial: Interstitial
        val interstitialStatus: InterstitialStatus
        fun show()
    }
}
