/*
 * Event bus built on two RxJava subjects. Plain events reach only current subscribers, while the
 * sticky subject replays its latest event to new ones. Each register method filters by class, and
 * optionally by id or validity. It delivers on the Android main thread, logs errors, and returns a
 * Disposable that the caller must dispose.
 */
package com.beldelor.hellobelly.rxbus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class RxBus {

    private val subject = PublishSubject.create<RxEvent>()
    /**
     * Holds only the latest sticky event of any class, so a later sticky of another class hides
     * the earlier one from new subscribers.
     */
    private val stickySubject = BehaviorSubject.create<RxEvent>()

    private val throwableAction = Consumer<Throwable> {
        if (Timber.treeCount() > 0) {
            Timber.e(it, "#rxbus error")
        }
    }

    fun <E : RxEvent> register(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return subject.ofType(aClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    /**
     * distinctUntilChanged compares with equals, and the event classes here do not override it, so
     * only the same instance sent twice in a row is skipped.
     */
    fun <E : RxEvent> registerDistinct(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return subject.ofType(aClass)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    /**
     * Clearing isValid on a replayed sticky event makes later subscribers skip it.
     */
    fun <E : RxStickyEvent> registerSticky(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return stickySubject.ofType(aClass)
                .filter { it.isValid }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    fun sendEvent(event: RxEvent) {
        subject.onNext(event)
    }

    fun sendStickyEvent(event: RxStickyEvent) {
        stickySubject.onNext(event)
    }

    fun <I : Any, E : IdRxEvent<I>> register(aClass: Class<E>, id: I, onNext: Consumer<E>): Disposable {
        return subject.ofType(aClass)
                .filter { it.id == id }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    fun <I : Any, E : IdRxStickyEvent<I>> registerSticky(aClass: Class<E>, id: I, onNext: Consumer<E>): Disposable {
        return stickySubject.ofType(aClass)
                .filter { it.id == id && it.isValid }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }
}
