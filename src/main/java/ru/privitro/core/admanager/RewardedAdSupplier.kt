/*
 * Factory contract for rewarded ads; the wrapper's show takes a completion callback, returns a
 * Boolean result, and exposes a consumed flag.
 */
package ru.privitro.core.admanager

import android.app.Activity

interface RewardedAdSupplier<RequestParameters, RewardedAd> {
    fun createRewardedAdSupplier(
        activity: Activity,
        requestParameters: RequestParameters,
    ): Wrapper<RewardedAd>

    interface Wrapper<RewardedAd> : AdWrapper {
        val rewardedAd: RewardedAd
        fun show(onComplete: () -> Unit): Boolean
        val isConsumed: Boolean
    }
}
