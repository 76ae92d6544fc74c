/*
 * View contract the learn-more presenter calls to show a product, track a paywall and close the
 * screen.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more

import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ILearnMoreBundleView : IMvpView {

    fun showPurchase(product: ProductModel)

    fun trackPaywall(paywall: PaywallModel)

    fun closeScreen()
}
