/*
 * Screen contract for one week of cards: the caller toggles progress, hands over the card query,
 * pushes pro status, current week and unlock entries, and can turn off nested scrolling.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IWeekView : IMvpView {

    fun showProgress(show: Boolean)

    fun showCards(cards: RealmResults<BellyCard>)

    fun updateProStatus(isPro: Boolean)

    fun updateCurrentWeek(currentWeek: Int)

    fun updateUnlockList(unlockList: List<Unlock>)

    fun disableNestedScroll()
}
