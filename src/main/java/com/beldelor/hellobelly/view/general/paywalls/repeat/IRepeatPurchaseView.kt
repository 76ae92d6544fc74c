/*
 * View contract for the repeat paywall screen: the presenter shows and tracks paywalls through it
 * and closes it once pro is active.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat

import com.selnodex.models.PaywallModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IRepeatPurchaseView : IMvpView {

    fun showPaywall(paywall: PaywallModel)

    fun trackPaywall(paywall: PaywallModel)

    fun closeScreen()
}
