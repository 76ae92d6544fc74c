/*
 * Forwards a failed async Realm write to the Single's emitter as its error.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

internal class EatOrNotAllOnError(private val emitter: SingleEmitter<*>) : Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
