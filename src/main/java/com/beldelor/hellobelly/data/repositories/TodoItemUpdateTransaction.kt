package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem

import io.realm.Realm

class TodoItemUpdateTransaction(val value: Any?, private val item: BellyTodoItem): Realm.Transaction {
    /**
     * Writes all of item, inserting it or replacing the row by primary key.
     */
    override fun execute(realm: Realm) {
        val valueItem = value as BellyTodoItem?
        realm.copyToRealmOrUpdate(item)
    }
}
