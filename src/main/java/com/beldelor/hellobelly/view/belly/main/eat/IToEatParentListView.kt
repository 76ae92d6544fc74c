package com.beldelor.hellobelly.view.belly.main.eat

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IToEatParentListView : IMvpView {
    fun showHasPro(hasPro: Boolean)
    /**
     * Unlike the child view, showList here also takes an isSearch flag.
     */
    fun showList(list: RealmResults<BellyHelpItem>, isSearch: Boolean)
    fun showError(message: String?)
}
