package com.beldelor.hellobelly.rxbus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Sticky and plain events use separate subjects.
 */
class RxBus {

    /**
     * A PublishSubject gives subscribers only the items emitted after they subscribe.
     */
    private val subject = PublishSubject.create<RxEvent>()
    /**
     * A BehaviorSubject replays its latest item to each new subscriber.
     */
    private val stickySubject = BehaviorSubject.create<RxEvent>()

    /**
     * With an error consumer, an error ends the subscription without throwing. It is logged only
     * when a Timber tree is planted.
     */
    private val throwableAction = Consumer<Throwable> {
        if (Timber.treeCount() > 0) {
            Timber.e(it, "#rxbus error")
        }
    }

    fun <E : RxEvent> register(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return subject.N(aClass)
                .L(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    fun <E : RxEvent> registerDistinct(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return subject.N(aClass)
                .l()
                .L(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    fun <E : RxStickyEvent> registerSticky(aClass: Class<E>, onNext: Consumer<E>): Disposable {
        return stickySubject.N(aClass)
                .v { it.isValid }
                .L(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    fun sendEvent(event: RxEvent) {
        subject.b(event)
    }

    fun sendStickyEvent(event: RxStickyEvent) {
        stickySubject.b(event)
    }

    /**
     * Ids are compared with equals, so the types must match: a Long id never equals an Int id.
     */
    fun <I : Any, E : IdRxEvent<I>> register(aClass: Class<E>, id: I, onNext: Consumer<E>): Disposable {
        return subject.N(aClass)
                .v { it.id == id }
                .L(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }

    /**
     * The predicate needs an equal id and a true isValid.
     */
    fun <I : Any, E : IdRxStickyEvent<I>> registerSticky(aClass: Class<E>, id: I, onNext: Consumer<E>): Disposable {
        return stickySubject.N(aClass)
                .v { it.id == id && it.isValid }
                .L(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwableAction)
    }
}
