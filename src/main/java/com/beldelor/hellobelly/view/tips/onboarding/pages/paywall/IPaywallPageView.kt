/*
 * Contract the paywall page presenter drives: show a paywall, report it as tracked, and close.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall

import com.selnodex.models.PaywallModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IPaywallPageView : IMvpView {
    fun showPaywall(paywall: PaywallModel)
    fun trackPaywall(paywall: PaywallModel)
    fun closeScreen()
}
