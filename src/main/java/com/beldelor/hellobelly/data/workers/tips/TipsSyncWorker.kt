/*
 * Syncs tip tags and monthly tip cards into a Realm instance inside a WorkManager job. It runs
 * five stages strictly one after another: tags, the current month, older months, future months,
 * then cards changed since the stored sync date. Each stage turns fetch errors into
 * Result.failure() instead of erroring, and folds its per-item Results into one. Each of the first
 * four stages stamps the last sync date only when it fetched something and nothing failed. All
 * stages share the one Realm field, opened in createWork and closed by finishSync, or by
 * closeRealm on error or disposal; any failed stage makes the work return retry.
 */
package com.beldelor.hellobelly.data.workers.tips

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.CustomOptional
import com.google.gson.internal.bind.util.ISO8601Utils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.RealmList
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class TipsSyncWorker(context: Context, workerParameters: WorkerParameters)
    : RxWorker(context, workerParameters) {

    /**
     * Injection must run before the property initializers below, because locale reads preferences;
     * Kotlin runs init blocks and initializers in declaration order, so this block has to stay
     * above them.
     */
    init { PGApp.appComponent.injectTipsSyncWorker(this) }

    @Inject lateinit var preferences: TipsAppPreferences
    @Inject lateinit var dataRepository: TipsDataRepository

    private lateinit var realm: Realm

    /**
     * When true, every needs* filter passes, so tags and every month are fetched again even if
     * already stored; it defaults to false when the key is absent.
     */
    private var updateAllCards: Boolean = workerParameters.inputData.getBoolean(KEY_DOWNLOAD_ALL_CARDS, false)
    /**
     * Captured once at construction, so a locale change during the run does not affect this sync;
     * a null value skips the tags stage.
     */
    private var locale: String? = preferences.locale

    override fun createWork(): Single<Result> {

        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips create work start, updateAllCards: $updateAllCards, id: $id")
        }

        // Records this run's id; onStopped clears it to null.
        preferences.setLastSyncId(id.toString())
        // Opened here and closed in finishSync, after every stage has used it, or when the work
        // errors or is disposed.
        realm = Realm.getDefaultInstance()
        // Tags run first, then the current month; combineResults makes fetchBase fail if either of
        // them failed.
        val fetchBase = Single.concat(
            fetchTags(),
            fetchCurrentMonth())
            .toList().map(::combineResults)
        // concat subscribes to each stage only after the previous one succeeds, so finishSync
        // receives four Results: base, old, future and changes. fetchChangesByTimeStamp is called
        // here while the chain is built, so it reads the sync date before any stage updates it.
        return Single.concat(
                fetchBase,
                fetchOldMonths(),
                fetchFutureMonths(),
                fetchChangesByTimeStamp()
            ).toList().map { result -> this.finishSync(result) }
            .doOnError { closeRealm() }
            .doOnDispose { closeRealm() }
    }

    private fun closeRealm() {
        // The close is posted to the main thread, where RxWorker calls createWork and so where the
        // Realm was opened; the isClosed check covers finishSync having closed it already.
        AndroidSchedulers.mainThread().scheduleDirect { if (!realm.isClosed) realm.close() }
    }

    /**********/
    /** TAGS **/
    /**********/
    private fun fetchTags(): Single<Result> = Observable.just(
        CustomOptional.ofNullable(locale))
        .filter { it.isPresent() }
        .map { it.getValue() }
        .filter { it.isNotEmpty() }
        .observeOn(AndroidSchedulers.mainThread())
        .filter(::needsTagSync)
        .flatMapSingle(::fetchTagsForLocale).toList()
        .doOnSuccess(::onTagsSuccess)
        .map(::combineTagResults)

    /**
     * This is reached only for a non-null, non-empty locale that passes needsTagSync, so at most
     * one tag fetch runs; errors left after retryWithDelay become Result.failure(), so the stage
     * still emits.
     */
    private fun fetchTagsForLocale(locale: String): SingleSource<Result> = dataRepository.fetchTags(realm, this.locale)
        .retryWithDelay(3 * 1000, 3)
        .map(::toTagsResult)
        .onErrorReturn(::onTagsError)
        .doOnSuccess { onTagsFetched(locale, it) }

    /**
     * True when no tags are stored for the locale or a full refresh was requested; it runs on the
     * main thread after observeOn, like the other needs* checks that read the shared Realm.
     */
    private fun needsTagSync(locale: String): Boolean = !dataRepository.hasTags(realm, locale) || updateAllCards

    /// Fetch has completed successfully
    private fun toTagsResult(result: RealmList<*>) = Result.success()

    private fun onTagsFetched(locale: String, it: Result?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchTags month: $locale")
        }
    }

    private fun onTagsError(e: Throwable): Result {
        if (Timber.treeCount() > 0) {
            Timber.e(e, "#sync_tips error fetchTags")
        }
        return Result.failure()
    }

    /**
     * An empty list means the tag fetch was skipped, and it leaves the sync date untouched.
     */
    private fun onTagsSuccess(result: List<Result>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchTags doOnSuccess, size: ${result.size}")
        }
        if (result.isNotEmpty() && !result.contains(Result.failure())) {
            preferences.setLastSyncDate(System.currentTimeMillis())
        }
    }

    private fun combineTagResults(result: List<Result>): Result {
        // An empty list yields success, so a skipped stage never forces a retry.
        return if (result.contains(Result.failure())) Result.failure() else Result.success()
    }

    /**********/
    /* CURENT */
    /**********/
    private fun fetchCurrentMonth(): Single<Result> = Observable.just(preferences.currentMonthNum)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(::needsCurrentMonth)
        .flatMapSingle(::fetchMonthCards).toList()
        .doOnSuccess(::onCurrentMonthSuccess)
        .map(::combineCurrentMonthResults)

    /// Current month still needs cards
    private fun needsCurrentMonth(currentMonth: Int): Boolean = !dataRepository.hasCardsForMonth(
        realm,
        currentMonth,
        locale
    ) || updateAllCards

    /**
     * Errors are absorbed by onMonthCardsError, and any returned list, even an empty one, counts
     * as success for the current month.
     */
    private fun fetchMonthCards(month: Int): SingleSource<Result> = dataRepository.fetchCards(
        realm,
        preferences.currentMonthNum,
        locale
    ).retryWithDelay(3 * 1000, 3)
        .map(::toMonthCardsResult)
        .onErrorReturn(::onMonthCardsError)
        .doOnSuccess { onMonthCardsFetched(month, it) }

    /// Fetch has completed successfully
    private fun toMonthCardsResult(result: RealmList<*>) = Result.success()

    private fun onMonthCardsFetched(month: Int, it: Result?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchCurrentMonth month: $month")
        }
    }

    private fun onMonthCardsError(e: Throwable): Result {
        if (Timber.treeCount() > 0) {
            Timber.e(e, "#sync_tips error fetchCurrentMonth")
        }
        return Result.failure()
    }

    private fun onCurrentMonthSuccess(result: List<Result>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchCurrentMonth doOnSuccess, size: ${result.size}")
        }
        if (result.isNotEmpty() && !result.contains(Result.failure())) {
            preferences.setLastSyncDate(System.currentTimeMillis())
        }
    }

    /// All calls has completed
    private fun combineCurrentMonthResults(result: List<Result>): Result {
        return if (result.contains(Result.failure())) Result.failure() else Result.success()
    }

    /**********/
    /** OLD  **/
    /**********/
    private fun fetchOldMonths(): Single<Result> = Flowable.range(
        0,
        preferences.currentMonthNum-1
    ).map { preferences.currentMonthNum-1-it } // newest old month first
        .observeOn(AndroidSchedulers.mainThread())
        .filter(::needsOldMonth)
        .concatMapSingle(::fetchOldMonth)
        .toList().doOnSuccess(::onOldMonthsSuccess)
        .map(::combineOldResults)

    /**
     * This is checked for months currentMonthNum-1 down to 1. With currentMonthNum 5, the range
     * 0..3 maps to 4, 3, 2, 1. With 1, the range is empty and the stage succeeds without fetching.
     * With 0, the negative count makes Flowable.range throw.
     */
    private fun needsOldMonth(month: Int): Boolean = !dataRepository.hasCardsForMonth(
        realm,
        month,
        locale
    ) || updateAllCards

    /**
     * concatMapSingle fetches one month at a time in the filtered order.
     */
    private fun fetchOldMonth(month: Int): SingleSource<Result> = dataRepository.fetchCards(
        realm,
        month,
        locale
    ).retryWithDelay(3 * 1000, 3)
        .map(::hasOldCards)
        .onErrorReturn { e -> onOldMonthError(month, e) }
        .doOnSuccess { onOldMonthFetched(month, it) }

    private fun hasOldCards(result: RealmList<*>) : Result {
        // Unlike the current month, an empty card list marks the month as failed, which ends as a
        // retry of the whole work.
        return if (result.isNotEmpty()) Result.success() else Result.failure()
    }

    private fun onOldMonthError(month: Int, e: Throwable): Result  {
        if (Timber.treeCount() > 0) {
            Timber.e(e, "#sync_tips error fetchOldMonths month: $month")
        }
        return Result.failure()
    }

    private fun onOldMonthFetched(month: Int, it: Result?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchOldMonths doOnSuccess :: month: $month")
        }
    }

    private fun onOldMonthsSuccess(result: List<Result>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchOldMonths doOnSuccess, size: ${result.size}")
        }
        // Stamping needs at least one month fetched and none failed.
        if (result.isNotEmpty() && !result.contains(Result.failure())) {
            preferences.setLastSyncDate(System.currentTimeMillis())
        }
    }

    /// All calls has completed
    private fun combineOldResults(result: List<Result>): Result {
        return if (result.contains(Result.failure())) Result.failure() else Result.success()
    }

    /**********/
    /** FUTURE  **/
    /**********/
    private fun fetchFutureMonths(): Single<Result> = Flowable.range(
        preferences.currentMonthNum + 1,
        36 - preferences.currentMonthNum
    )
        .observeOn(AndroidSchedulers.mainThread())
        .filter(::needsFutureMonth)
        .concatMapSingle(::fetchFutureMonth)
        .toList().doOnSuccess(::onFutureMonthsSuccess)
        .map(::combineFutureResults)

    /**
     * This is checked for months currentMonthNum+1 through 36. With 5, the range starts at 6 with
     * a count of 31, ending at 36. At 36 the range is empty, and above 36 the negative count makes
     * Flowable.range throw.
     */
    private fun needsFutureMonth(month: Int): Boolean = !dataRepository.hasCardsForMonth(realm, month, locale) || updateAllCards

    /**
     * This works like the old-month fetch, but in ascending order; an empty list for any future
     * month fails the stage.
     */
    private fun fetchFutureMonth(month: Int): SingleSource<Result> = dataRepository.fetchCards(realm,
        month,
        locale).retryWithDelay(3 * 1000, 3)
        .map(::hasFutureCards)
        .onErrorReturn { e -> onFutureMonthError(month, e) }
        .doOnSuccess { onFutureMonthFetched(month, it) }

    private fun onFutureMonthFetched(month: Int, it: Result?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchFutureMonths doOnSuccess :: month: $month")
        }
    }

    private fun hasFutureCards(result: RealmList<*>) : Result {
        return if (result.isNotEmpty()) Result.success() else Result.failure()
    }

    private fun onFutureMonthError(month: Int, throwable: Throwable): Result {
        if (Timber.treeCount() > 0) {
            Timber.e(throwable, "#sync_tips error fetchFutureMonths month: $month")
        }
        return Result.failure()
    }

    private fun onFutureMonthsSuccess(result: List<Result>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips fetchFutureMonths doOnSuccess, size: ${result.size}")
        }
        if (result.isNotEmpty() && !result.contains(Result.failure())) {
            preferences.setLastSyncDate(System.currentTimeMillis())
        }
    }

    /// All calls has completed
    private fun combineFutureResults(result: List<Result>): Result {
        return if (result.contains(Result.failure())) Result.failure() else Result.success()
    }

    /**********/
    /** FETCH CHANGES  **/
    /**********/
    private fun fetchChangesByTimeStamp(): Single<Result> {
        // Kept so it can be restored if the changes fetch fails.
        val previousSyncDate = preferences.lastSyncDate
        // A stored value of zero means no sync date yet, so the current time is sent instead of
        // the epoch, formatted as ISO 8601 by Gson's ISO8601Utils.
        return dataRepository.fetchCardsUpdatedSince(
            realm,
            previousSyncDate.let { if (it != 0L) it else System.currentTimeMillis() }.let { Date(it) }.let { ISO8601Utils.format(it) },
            locale
        ).retryWithDelay(3 * 1000, 3)
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync_tips fetchChangesByTimeStamp list: ${it.size}")
                }

                // Only a non-empty change list advances the sync date; an empty one keeps the
                // earlier stamp.
                if (it.isNotEmpty()) {
                    preferences.setLastSyncDate(System.currentTimeMillis())
                }
            }
            .map { Result.success() }
            .onErrorReturn { e ->
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "#sync_tips error fetchChangesByTimeStamp")
                }
                // Restores the date read before the chain ran, undoing any stamp the earlier
                // stages wrote in this run, so the next run asks for changes since the same point.
                preferences.setLastSyncDate(previousSyncDate)
                Result.failure()
            }
    }

    /**********/
    /** FINISH **/
    /**********/
    private fun combineResults(result: List<Result>): Result {
        return if (result.contains(Result.failure())) Result.failure() else Result.success()
    }

    /**
     * This does not close the Realm; closeRealm does that through doOnDispose when the Single is
     * disposed.
     */
    override fun onStopped() {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips create work stopped, updateAllCards: $updateAllCards, id: $id")
        }
        preferences.setLastSyncId(null)
        super.onStopped()
    }

    /**
     * Closes the Realm, then returns retry if any of the four stage Results is a failure, so
     * WorkManager reschedules the work with the request's backoff.
     */
    private fun finishSync(currentAndOldResults: List<Result>): Result {

        if (Timber.treeCount() > 0) {
            Timber.d("#sync_tips createWork: list: ${currentAndOldResults.size}")
        }

        realm.close()

        val isThereAnyFailure = currentAndOldResults.contains(Result.failure())
        return if (isThereAnyFailure) {
            Result.retry()
        } else {
            Result.success()
        }
    }

    companion object {
        const val KEY_DOWNLOAD_ALL_CARDS = "extra::update_all_cards"
        /**
         * Unique work name passed by enqueueTipsSync to beginUniqueWork.
         */
        const val SYNC_TIPS_NAME = "TIPS::SYNC-TIPS"
    }
}
