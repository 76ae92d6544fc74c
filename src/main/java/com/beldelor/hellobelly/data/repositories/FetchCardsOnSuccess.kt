/*
 * Once the card-list transaction commits, emits the original list to the Single.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchCardsOnSuccess(
    private val emitter: SingleEmitter<Any>, private val value: Any
) : Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        // Emits only while the subscriber has not disposed the Single.
        if (!emitter.isDisposed) {
            emitter.onSuccess(value)
        }
    }
}
