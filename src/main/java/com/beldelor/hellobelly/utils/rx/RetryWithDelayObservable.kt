/*
 * Maps each error from the attempts stream to either a delayed timer emission or that same error
 * once the retry limit is hit. retryCount lives in the instance and is never reset.
 */
package com.beldelor.hellobelly.utils.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelayObservable(
        private val delayMillis: Long,
        private var maxRetries: Int
) : Function<Observable<Throwable>, ObservableSource<Any>> {
    private var retryCount: Int = 0

    // maxRetries == -1 retries forever
    private fun delayOrFail(throwable: Throwable) : Observable<out Any> {
        // maxRetries 3 allows two delays: counts 1 and 2 pass, and 3 fails. -1 short-circuits, so
        // it never counts.
        return if (maxRetries == -1 || ++retryCount < maxRetries) {
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        } else {
            Observable.error<Any>(throwable)
        }
    }

    override fun apply(attempts: Observable<Throwable>) : ObservableSource<Any> {
        return attempts.flatMap { t -> delayOrFail(t) }
    }
}
