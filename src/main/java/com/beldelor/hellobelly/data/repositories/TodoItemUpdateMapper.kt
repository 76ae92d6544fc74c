package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class TodoItemUpdateMapper<T, R>(private val realm: Realm, private val item: BellyTodoItem): Function<T, SingleSource<T>> {
    override fun apply(t: T & Any): SingleSource<T> {
        // A fresh Single per value, so every upstream emission triggers one write.
        return Single.create<T>(TodoItemUpdateSubscriber(realm, t, item))
    }
}
