package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import io.realm.Realm
import io.realm.RealmList

class TodoItemsTransaction(private val value: Any?) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // Throws inside the transaction if value is null or not a RealmList.
        val list =  value as RealmList<BellyTodoItem>

        realm.where(BellyTodoItem::class.java).findAll().deleteAllFromRealm()

        realm.copyToRealmOrUpdate(list)
    }
}
