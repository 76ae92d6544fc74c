package com.beldelor.hellobelly.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Cancellable
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

fun <E : RealmObject?> RealmResults<E>.asListObservable(): Observable<RealmResults<E>> {
    return this.asChangesetObservable()
        .filter{ it.collection.isNotEmpty() }
        .map{ it.collection }
        .filter{ it.isLoaded && it.isValid }
}

fun <E : RealmObject?> RealmResults<E>.asListSortObservable(fields: Array<String>, sorts: Array<Sort>): Observable<RealmResults<E>> {
    return this.asChangesetObservable()
        .filter{ it.collection.isNotEmpty() }
        .map { it.collection.sort(fields, sorts) }
        .filter{ it.isLoaded && it.isValid }
}

/**
 * Unlike asListSortObservable, this chain has no isNotEmpty check on the source.
 */
fun <E : RealmObject?> RealmResults<E>.asFilterSortObservable(fields: Array<String>, sorts: Array<Sort>): Observable<RealmResults<E>> {
    return this.asChangesetObservable()
        .map{ it.collection }
        .filter{ it.isLoaded && it.isValid }
        .map{ it.sort(fields, sorts) }
}

/**
 * Like asFilterSortObservable, this has no isNotEmpty check.
 */
fun <E : RealmObject?> RealmResults<E>.copyFilterSortObservable(fields: Array<String>, sorts: Array<Sort>): Single<List<E>> {
    return this.asChangesetObservable()
        .map{ it.collection }
        .filter{ it.isLoaded && it.isValid }
        .map{ realm.copyFromRealm(it.sort(fields, sorts)) }
        .firstOrError()
}

fun <E : RealmObject?> RealmResults<E>.asFirstObjectObservable(): Observable<E> {
    return this.asListObservable()
        .filter{ it.isNotEmpty() }
        .map { it.first() }
}

/**
 * E allows null, so !! throws a NullPointerException if the first element is null.
 */
fun <E : RealmObject?> RealmResults<E>.asFirstObjectCopyObservable(instance: Realm): Observable<E> {
    return this.asListObservable()
        .filter{ it.isNotEmpty() }
        .map{ instance.copyFromRealm(it.first()!!) }
}

fun <E : RealmObject?> RealmResults<E>.asFirstObjectCopySingle(instance: Realm): Single<E> {
    return this.asListObservable()
        .filter{ it.isNotEmpty() }
        .map{ instance.copyFromRealm(it.first()!!) }
        .firstOrError()
}

fun <E : RealmObject?> RealmResults<E>.asListCopyObservable(instance: Realm): Observable<List<E>> {
    return this.asChangesetObservable()
        .filter{ it.collection.isNotEmpty() }
        .map{ it.collection }
        .filter{ it.isLoaded && it.isValid }
        .map{ instance.copyFromRealm(it) }
}

fun <E : RealmObject?> RealmResults<E>.asListCopySortObservable(instance: Realm, fields: Array<String>, sorts: Array<Sort>): Observable<List<E>> {
    return this.asChangesetObservable()
        .filter{ it.collection.isNotEmpty() }
        .map{ it.collection }
        .filter{ it.isLoaded && it.isValid }
        .map{ instance.copyFromRealm(it.sort(fields, sorts)) }
}

/**
 * The result carries the input value t, not anything the transaction computes.
 */
fun <T> Single<T>.realmTransaction(realm: Realm, transaction: (Realm, T) -> Unit): Single<T> =
    flatMap { t ->
        Single.create { emitter ->
            val task = realm.executeTransactionAsync(Realm.Transaction { transaction(it, t) }, Realm.Transaction.OnSuccess { if (!emitter.isDisposed) emitter.onSuccess(t) }, Realm.Transaction.OnError { emitter.onError(it) })

            // Cancelling the subscription cancels the task unless it is already cancelled.
            emitter.setCancellable(Cancellable { if (!task.isCancelled) task.cancel() })
        }
    }
