package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class DeleteTodoItemMapper(private val realm: Realm, private val id: Long) : Function<Any, SingleSource<Any>> {

    override fun apply(t: Any): SingleSource<Any> = Single.create(DeleteTodoItemSubscribe(realm, t, id))
}
