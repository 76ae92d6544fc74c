/*
 * Main screen view contract: content sync, error and gift notices, purchase and payment states,
 * and navigation to a route.
 */
package com.beldelor.hellobelly.view.belly.main

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMainView : IMvpView {

    fun syncContent(resetVideo: Boolean)

    fun showError(text: String?)

    fun showGiftActivated()

    fun onPurchaseSuccess()

    fun routeTo(route: String, baseId: Long?)

    fun showSuccessUnlockPro()

    fun showPaymentProcessing(isLoading: Boolean)

    fun showHasGift(hasGift: Boolean)

}
