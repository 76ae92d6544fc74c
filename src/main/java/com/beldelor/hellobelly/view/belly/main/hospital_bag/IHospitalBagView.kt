/*
 * Callbacks the presenter uses to render the list, pro state, errors and scrolling.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IHospitalBagView : IMvpView {

    fun showHospitalBag(items: List<Any>)

    fun showHasPro(hasPro: Boolean)

    fun showError(code: Int, error: String?)

    fun showErrorDelete()

    fun moveToLast()
}
