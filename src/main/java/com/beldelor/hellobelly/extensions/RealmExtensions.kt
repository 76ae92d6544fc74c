package com.beldelor.hellobelly.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Cancellable
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

fun <E : RealmObject?> RealmResults<E>.asListObservable(): Observable<RealmResults<E>> {
    return this.h()
        .v{ it.a().isNotEmpty() }
        .K{ it.a() }
        .v{ it.q() && it.isValid }
}

fun <E : RealmObject?> RealmResults<E>.asListSortObservable(arrayOfColumns: Array<String>, arrayOfSort: Array<Sort>): Observable<RealmResults<E>> {
    return this.h()
        .v{ it.a().isNotEmpty() }
        .K { it.a().f(arrayOfColumns, arrayOfSort) }
        .v{ it.q() && it.isValid }
}

/**
 * Unlike asListSortObservable, this chain has no isNotEmpty check on the source.
 */
fun <E : RealmObject?> RealmResults<E>.asFilterSortObservable(arrayOfColumns: Array<String>, arrayOfSort: Array<Sort>): Observable<RealmResults<E>> {
    return this.h()
        .K{ it.a() }
        .v{ it.q() && it.isValid }
        .K{ it.f(arrayOfColumns, arrayOfSort) }
}

/**
 * Like asFilterSortObservable, this has no isNotEmpty check.
 */
fun <E : RealmObject?> RealmResults<E>.copyFilterSortObservable(arrayOfColumns: Array<String>, arrayOfSort: Array<Sort>): Single<List<E>> {
    return this.h()
        .K{ it.a() }
        .v{ it.q() && it.isValid }
        .K{ e().v0(it.f(arrayOfColumns, arrayOfSort)) }
        .x()
}

fun <E : RealmObject?> RealmResults<E>.asFirstObjectObservable(): Observable<E?> {
    return this.asListObservable()
        .v{ it.isNotEmpty() }
        .K { it.first() }
}

/**
 * E allows null, so !! throws a NullPointerException if the first element is null.
 */
fun <E : RealmObject?> RealmResults<E>.asFirstObjectCopyObservable(realm: Realm): Observable<E> {
    return this.asListObservable()
        .v{ it.isNotEmpty() }
        .K{ realm.t0(it.first()!!) }
}

fun <E : RealmObject?> RealmResults<E>.asFirstObjectCopySingle(realm: Realm): Single<E> {
    return this.asListObservable()
        .v{ it.isNotEmpty() }
        .K{ realm.t0(it.first()!!) }
        .x()
}

fun <E : RealmObject?> RealmResults<E>.asListCopyObservable(realm: Realm): Observable<List<E>> {
    return this.h()
        .v{ it.a().isNotEmpty() }
        .K{ it.a() }
        .v{ it.q() && it.isValid }
        .K{ realm.v0(it) }
}

fun <E : RealmObject?> RealmResults<E>.asListCopySortObservable(realm: Realm, arrayOfColumns: Array<String>, arrayOfSort: Array<Sort>): Observable<List<E>> {
    return this.h()
        .v{ it.a().isNotEmpty() }
        .K{ it.a() }
        .v{ it.q() && it.isValid }
        .K{ realm.v0(it.f(arrayOfColumns, arrayOfSort)) }
}

/**
 * The result carries the input value t, not anything the transaction computes.
 */
fun <T> Single<T>.realmTransaction(realm: Realm, transaction: Realm.(T) -> Unit): Single<T> =
    j { t ->
        Single.h { emitter ->
            val task = realm.G0(Realm.Transaction { transaction(it, t) }, Realm.Transaction.OnSuccess { if (!emitter.a()) emitter.onSuccess(t) }, Realm.Transaction.OnError { emitter.onError(it) })

            // Cancelling the subscription cancels the task unless it is already cancelled.
            emitter.c(Cancellable { if (!task.isCancelled) task.cancel() })
        }
    }
