/*
 * When the Single is subscribed, starts an async Realm write of the item's list under parentId and
 * ties its outcome and cancellation to the Single's emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

internal class EatOrNotByParentSubscriber<T>(
        private val realm: Realm,
        private val item: T,
        private val parentId: Long
) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val transaction: RealmAsyncTask = realm.executeTransactionAsync(
                EatOrNotByParentTransaction(item, parentId),
                EatOrNotByParentOnSuccess(emitter, item),
                EatOrNotByParentOnError(emitter)
        )
        // Disposing the Single before the commit cancels the pending write.
        emitter.setCancellable(EatOrNotByParentCancel(transaction))
    }
}
