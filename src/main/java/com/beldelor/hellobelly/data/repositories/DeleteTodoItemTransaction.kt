package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import io.realm.Realm

class DeleteTodoItemTransaction(private val value: Any, private val id: Long) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.where(BellyTodoItem::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
    }
}
