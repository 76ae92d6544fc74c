/*
 * View contract fed by FavoritesPresenter: pro-status changes and the favourite cards as live
 * Realm results.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IFavoritesView : IMvpView {

    fun updatePro(hasPro: Boolean)

    fun showCards(results: RealmResults<TipsCard>)
}
