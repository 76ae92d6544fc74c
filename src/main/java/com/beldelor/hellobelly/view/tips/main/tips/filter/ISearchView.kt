/*
 * Search screen contract; unlike favourites, showCards here accepts null results.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ISearchView : IMvpView {

    fun updatePro(hasPro: Boolean)

    fun showCards(results: RealmResults<TipsCard>?)
}
