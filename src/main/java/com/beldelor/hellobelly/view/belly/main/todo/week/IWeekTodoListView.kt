/*
 * Contract the week to-do presenter drives: report an error, render the Realm-backed item list,
 * and scroll to its end.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface IWeekTodoListView : IMvpView {

    fun showError(message: String?, notifyAdapter: Boolean)

    fun showTodoList(results: RealmResults<BellyTodoItem>)

    fun moveToEnd()
}
