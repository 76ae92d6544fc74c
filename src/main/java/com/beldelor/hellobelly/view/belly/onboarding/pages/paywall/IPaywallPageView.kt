/*
 * Lets the paywall presenter show a paywall, close the screen and report a shown paywall.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall

import com.selnodex.models.PaywallModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IPaywallPageView : IMvpView {
    fun showPaywall(paywall: PaywallModel)
    fun closeScreen()
    fun trackPaywall(model: PaywallModel)
}
