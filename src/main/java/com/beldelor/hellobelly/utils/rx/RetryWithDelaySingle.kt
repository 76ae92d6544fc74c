/*
 * The Flowable form of the same retry rule: each error becomes a timer after delayMillis, or is
 * re-emitted once the limit is reached. The count persists across every error this instance
 * handles.
 */
package com.beldelor.hellobelly.utils.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class RetryWithDelaySingle(
        private val delayMillis: Long,
        private var maxRetries: Int
) : Function<Flowable<Throwable>, Publisher<Any>> {

    private var retryCount: Int = 0

    // maxRetries == -1 retries forever
    private fun delayOrFail(throwable: Throwable) : Flowable<out Any> {
        // The prefix increment means maxRetries 0 or 1 fails on the first error.
        return if (maxRetries == -1 || ++retryCount < maxRetries) {
            Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
        } else {
            Flowable.error<Any>(throwable)
        }
    }

    override fun apply(attempts: Flowable<Throwable>) : Publisher<Any> {
        return attempts
                .flatMap { t -> delayOrFail(t) }
    }
}
