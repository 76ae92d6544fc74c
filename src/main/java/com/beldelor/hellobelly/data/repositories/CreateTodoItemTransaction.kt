package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem

import io.realm.Realm

class CreateTodoItemTransaction(private val item: Any?):
        Realm.Transaction {

    /**
     * The cast fails for anything other than a BellyTodoItem, and Realm then rolls the write back
     * and reports the error.
     */
    override fun execute(realm: Realm) {
        (item as BellyTodoItem).apply {
            isCustom = true
            realm.copyToRealmOrUpdate(this)
        }
    }
}
