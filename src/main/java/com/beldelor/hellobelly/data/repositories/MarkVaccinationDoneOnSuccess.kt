/*
 * Emits the id once the mark-done transaction commits, unless the subscriber has already disposed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class MarkVaccinationDoneOnSuccess(
    private val emitter: SingleEmitter<Any>,
    private val id: Any): Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        if (!emitter.isDisposed) {
            emitter.onSuccess(id)
        }
    }
}
