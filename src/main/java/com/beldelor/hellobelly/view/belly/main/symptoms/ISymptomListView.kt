/*
 * Declares the calls a symptom list presenter makes on its view: deliver results, report an error,
 * report pro status.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ISymptomListView: IMvpView {
    fun showList(results: RealmResults<BellyHelpItem>, fromSearch: Boolean)
    fun showError(message: String?)
    fun showHasPro(hasPro: Boolean)
}
