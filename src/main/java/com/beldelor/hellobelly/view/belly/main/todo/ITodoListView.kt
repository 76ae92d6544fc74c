/*
 * Declares the callbacks a presenter uses to report errors, pro status and the latest week.
 */
package com.beldelor.hellobelly.view.belly.main.todo

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ITodoListView : IMvpView {

    fun showError(message: String?)

    fun showHasPro(hasPro: Boolean)

    fun updateLastWeek(weekNumber: Int)
}
