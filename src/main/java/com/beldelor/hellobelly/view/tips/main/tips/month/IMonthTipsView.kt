/*
 * Screen contract for one month of tips cards: receiving card results, toggling loading, reporting
 * errors and updating pro status.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month

import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IMonthTipsView : IMvpView {

    fun showCards(cards: RealmResults<TipsCard>)

    fun showProgress(show: Boolean)

    fun showError()

    fun updateProStatus(isPro: Boolean)
}
