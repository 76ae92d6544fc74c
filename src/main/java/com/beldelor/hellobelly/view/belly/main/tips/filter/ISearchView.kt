/*
 * A search screen's view contract: card results, which may be null, plus the pro status and unlock
 * list that decide locks.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ISearchView : IMvpView {

    fun showCards(results: RealmResults<BellyCard>?)

    fun updatePro(hasPro: Boolean)

    fun updateUnlockList(unlockList: List<Unlock>)
}
