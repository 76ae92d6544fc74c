/*
 * AdViewModel calls this from the lambda it passes to the rewarded ad's show.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock

interface IUnlockViewCallback {

    fun rewardedVideoShowed()
}
