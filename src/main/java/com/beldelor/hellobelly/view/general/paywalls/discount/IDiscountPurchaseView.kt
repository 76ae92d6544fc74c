/*
 * View contract the discount presenter calls to show or track a paywall and close the screen.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount

import com.selnodex.models.PaywallModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IDiscountPurchaseView : IMvpView {

    fun showPaywall(paywall: PaywallModel)

    fun trackPaywall(paywall: PaywallModel)

    fun closeScreen()
}
