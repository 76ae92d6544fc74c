/*
 * Emits the input item after the tag write commits, unless the subscriber has already disposed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class TagsSuccessCallback<T>(private val emitter: SingleEmitter<T>,
                             private val item: T):
        Realm.Transaction.OnSuccess {

    override fun onSuccess() {

        if (!emitter.isDisposed) {

            emitter.onSuccess(item!!)
        }
    }

}
