/*
 * Contract through which the shopping list screen receives rows, errors, its pro status and a
 * move-to-last request.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IShoppingListView : IMvpView {
    fun showShoppingList(data:List<Any>)
    fun showError(code: Int, messge: String?)
    fun showErrorDelete()
    fun showHasPro(isPro:Boolean)

    fun moveToLast()
}
