/*
 * View contract through which TrialMonthlyPaymentPresenter displays the trial product it selected.
 */
package com.beldelor.hellobelly.view.general.paywalls.trial

import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ITrialMonthlyPaymentView : IMvpView {

    fun showPurchase(product: ProductModel)

    fun closeScreen()
}
