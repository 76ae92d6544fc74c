/*
 * Screen contract the tips presenter drives: week, live today items, pro status and error
 * messages.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ITipsView : IMvpView {
    fun updateLastWeek(week: Int)
    fun showToday(today: RealmResults<BellyToday>)
    fun showHasPro(hasPro: Boolean)
    fun showError(message: String?)
}
