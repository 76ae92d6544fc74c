package com.beldelor.hellobelly.extensions

import android.content.SharedPreferences

import com.beldelor.hellobelly.core.network.ErrorCodeMessage
import com.beldelor.hellobelly.core.network.ServerException
import com.beldelor.hellobelly.utils.rx.RetryWithDelayObservable
import com.beldelor.hellobelly.utils.rx.RetryWithDelaySingle

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

import timber.log.Timber

/**
 * Network scheduling for rx singles
 * @return Single<T>
 */
inline fun <T> Single<T>.applyNetworkSchedulers(): Single<T> {
  // Downstream callbacks run on the Android main thread, so subscribers may touch views directly.
  return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Create an Observable that observes a shared preference value and returns it from [callback]
 * @param callback That returns our needed value
 * @return Observable that will call the [callback] and return that value when the shared preference value
 * is changed
 */
inline fun <reified T : Any> SharedPreferences.asObservable(key: String, noinline callback: () -> T): Observable<T> {
  // Emits the current value on subscribe and again each time [key] changes; it never completes on
  // its own.
  return Observable.create<T> { subscriber ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
      if (!subscriber.isDisposed && changedKey == key)
        subscriber.onNext(callback())
    }

    // Registered before the first emission, so a change made during subscribe is still reported.
    registerOnSharedPreferenceChangeListener(listener)
    // The cancellable holds the listener until disposal, then unregisters it so the preferences
    // stop calling this emitter.
    subscriber.setCancellable {
      unregisterOnSharedPreferenceChangeListener(listener)
    }
    // Initial value, so subscribers need not wait for the first change.
    subscriber.onNext(callback())
  }
}

/**
 * Example: getCategories().handleError { error -> showMessage(error) }.[subscribe]s {  }
 * Handle errored items.
 * @param serverAndNetwork Corresponding return of the errored items.
 * @return Single<T>
 */
inline fun <T> Single<T>.handleError(crossinline serverAndNetwork: (String) -> Unit = {}): Single<T> {
  // The error is consumed here, so the subscriber's error callback never sees it.
  return onErrorResumeNext { e ->
    when (e) {
      is ServerException -> {
        // Builds and logs the message only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Server error")
        }
        serverAndNetwork(e.toString())
      }

      is HttpException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Server error, code: ${e.code()}")
        }
        // Passes only Retrofit's status message, unlike the other handleError overloads, which
        // pass toString().
        serverAndNetwork(e.message())
      }

      is IOException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Network error")
        }
        serverAndNetwork("Network error")
      }
      else -> {
        Timber.d(e)
        serverAndNetwork("Unknown error")
      }
    }

    // After reporting, the Single never succeeds, errors or terminates, so no success or terminal
    // callbacks run.
    Single.never()
  }
}

/**
 * Example: getCategories().handleErrorCode { error -> showMessage(error.message, code = error.errorCode) }.[subscribe]s {  }
 * @param serverAndNetwork The specific error code and message received
 * @return Single<T>
 */
inline fun <T> Single<T>.handleErrorCode(
    crossinline serverAndNetwork: (ErrorCodeMessage) -> Unit
): Single<T> {
  return onErrorResumeNext { e ->
    when (e) {
      is HttpException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "#error Http")
        }
        // e.message is the Throwable message, e.g. "HTTP 404 Not Found", not the bare status text
        // from message().
        serverAndNetwork(ErrorCodeMessage(e.code(), e.message))
      }
      is ServerException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "#error Server")
        }
        serverAndNetwork(ErrorCodeMessage(e.code, e.message))
      }
      is IOException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "#error Network")
        }
        // Network failures carry no HTTP code, so -1 marks its absence.
        serverAndNetwork(ErrorCodeMessage(-1, e.message))
      }
      else -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "#error")
        }
        serverAndNetwork(ErrorCodeMessage(-1, e.message))
      }
    }
    // As in handleError, the Single stays pending forever once the error is reported.
    Single.never()
  }
}

/**
 * Make the data stream in defined delay times
 * @param delayInMillis Delay time in millis
 * @return Flowable<T>
 */
inline fun <T> Single<T>.repeatWithDelay(delayInMillis: Long): Flowable<T> {
  // Each success resubscribes the source, turning the Single into a Flowable of repeated results.
  return repeatWhen { f -> f.delay(delayInMillis, TimeUnit.MILLISECONDS) }
}

/**
 * Retry with delay the current single if it ends with error
 * @param delayInMillis Delay time in millis
 * @param retryCount Specific retries can be handled
 * @return Single<T>
 */
fun <T> Single<T>.retryWithDelay(delayInMillis: Long, retryCount: Int = -1): Single<T> {
  return retryWhen(RetryWithDelaySingle(delayInMillis, retryCount))
}

/**
 * Network scheduling for rx observables
 * @return Observable
 */
inline fun <T> Observable<T>.applyNetworkSchedulers(): Observable<T> {
  return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Delivers the items on the main thread.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Handle errored items.
 * @param serverAndNetwork returns of the errored items.
 * @return Observable
 */
inline fun <T> Observable<T>.handleError(crossinline serverAndNetwork: (String) -> Unit = {}): Observable<T> =
    onErrorResumeNext(Function<Throwable, Observable<T>> { e ->
      when (e) {
        is ServerException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Server error")
          }
          serverAndNetwork(e.toString())
        }

        is HttpException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Server error, code: ${e.code()}")
          }
          serverAndNetwork(e.toString())
        }

        is IOException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Network error")
          }
          serverAndNetwork("Network error")
        }
        else -> {
          Timber.d(e)
          serverAndNetwork("Unknown error")
        }
      }
      // Unlike the Single version, the error is replaced by normal completion without items.
      Observable
          .empty()
    })

/**
 * Make the data stream in defined delay times
 * @param delayInMillis Delay time in millis
 * @return Observable
 */
fun <T> Observable<T>.repeatWithDelay(delayInMillis: Long): Observable<T> =
  repeatWhen { f -> f.delay(delayInMillis, TimeUnit.MILLISECONDS) }

/**
 * Retry with delay the current observable if it ends with error
 * @param delayInMillis Delay time in millis
 * @param retryCount Specific retries can be handled
 * @return Observable<T>
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T>.retryWithDelay(delayInMillis: Long, retryCount: Int = -1): Observable<T> {
  // The retry policy, including what retryCount -1 means, lives in RetryWithDelayObservable.
  return retryWhen(RetryWithDelayObservable(delayInMillis, retryCount))
}

/**
 * Network scheduling for rx completables
 * @return Completable
 */
inline fun Completable.applyNetworkSchedulers(): Completable {
  return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Handle errored items.
 * @param serverAndNetwork Corresponding return of the errored items.
 * @return Completable
 */
inline fun Completable.handleError(crossinline serverAndNetwork: (String) -> Unit = {}): Completable {
  return onErrorResumeNext { e ->
    when (e) {
      is ServerException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Server error")
        }
        serverAndNetwork(e.toString())
      }

      is HttpException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Server error, code: ${e.code()}")
        }
        serverAndNetwork(e.toString())
      }

      is IOException -> {
        if (Timber.treeCount() > 0) {
          Timber.e(e, "Network error")
        }
        serverAndNetwork("Network error")
      }
      else -> {
        Timber.d(e)
        serverAndNetwork("Unknown error")
      }
    }

    // The error becomes a normal completion, so onComplete runs even after a failure.
    Completable.complete()
  }
}

/**
 * Retry with delay the current completable if it ends with error
 * @param delayInMillis Delay time in millis
 * @param retryCount Specific retries can be handled
 * @return Completable
 */
fun Completable.retryWithDelay(delayInMillis: Long, retryCount: Int = -1): Completable {
  // Completables reuse the Single retry handler.
  return retryWhen(RetryWithDelaySingle(delayInMillis, retryCount))
}

/**
 * Network scheduling for rx flowables
 * @return Flowable
 */
inline fun <T> Flowable<T>.applyNetworkSchedulers(): Flowable<T> {
  return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Handle errored items.
 * @param serverAndNetwork returns of the errored items.
 * @return Flowable<T>
 */
inline fun <T> Flowable<T>.handleError(crossinline serverAndNetwork: (String) -> Unit = {}): Flowable<T> =
    onErrorResumeNext(Function<Throwable, Flowable<T>> { e ->
      when (e) {
        is ServerException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Server error")
          }
          serverAndNetwork(e.toString())
        }

        is HttpException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Server error, code: ${e.code()}")
          }
          serverAndNetwork(e.toString())
        }

        is IOException -> {
          if (Timber.treeCount() > 0) {
            Timber.e(e, "Network error")
          }
          serverAndNetwork("Network error")
        }
        else -> {
          Timber.d(e)
          serverAndNetwork("Unknown error")
        }
      }
      // The error becomes completion without further items.
      Flowable
          .empty()
    })
