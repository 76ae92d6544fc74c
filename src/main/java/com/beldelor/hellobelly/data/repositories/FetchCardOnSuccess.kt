/*
 * Once the Realm transaction commits, emits the value that was written to the Single.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchCardOnSuccess(
    private val emitter: SingleEmitter<Any>,
    private val value: Any
) : Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        // Skips emitting when the subscriber has already disposed the Single.
        if (!emitter.isDisposed) {
            emitter.onSuccess(value)
        }
    }
}
