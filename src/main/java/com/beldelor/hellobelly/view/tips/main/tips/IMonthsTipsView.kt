/*
 * Declares the one view callback that refreshes the months from the last open month.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMonthsTipsView : IMvpView {

    fun updateMonths(lastOpenMonth: Int)
}
