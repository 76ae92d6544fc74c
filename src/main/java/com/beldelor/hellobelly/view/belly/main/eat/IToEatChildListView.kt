/*
 * Defines what a child eat-list screen must show: pro status, a Realm list of help items, or an
 * error message.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IToEatChildListView : IMvpView {
    fun showHasPro(hasPro: Boolean)
    fun showList(list: RealmResults<BellyHelpItem>)
    fun showError(message: String?)
}
