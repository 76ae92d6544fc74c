/*
 * Emits the saved item after the by-parent write commits, unless the Single was disposed; the item
 * must be non-null.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

internal class EatOrNotByParentOnSuccess<T>(
        private val emitter: SingleEmitter<T>,
        private val item: T
) : Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        if (!emitter.isDisposed) emitter.onSuccess(item!!)
    }
}
