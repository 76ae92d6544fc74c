package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class CreateTodoItemMapper(private val realm: Realm) : Function<Any?, SingleSource<Any?>> {

    /**
     * The write is deferred until the returned Single is subscribed.
     */
    override fun apply(item: Any): SingleSource<Any?> = Single.create(CreateTodoItemSubscriber(realm, item))
}
