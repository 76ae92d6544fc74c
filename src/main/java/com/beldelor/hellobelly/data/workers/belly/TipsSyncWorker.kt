/*
 * Syncs tip cards and tags for the stored content language as a WorkManager job that ends in a
 * single Result. createWork chains two groups in order: first today's content, tags and the
 * current week, then past weeks, future weeks and changes since the last sync timestamp. Each
 * stage turns repository fetch errors into Result.failure through onErrorReturn, so a failed fetch
 * does not stop the later stages, and any failure in a group fails the whole work. All stages
 * share one Realm instance, opened in createWork and closed when the work ends. Several stages
 * also update lastSyncDate in preferences.
 */
package com.beldelor.hellobelly.data.workers.belly

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.CustomOptional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class TipsSyncWorker(context: Context, workerParameters: WorkerParameters) :
    RxWorker(context, workerParameters) {

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var bellyDataRepository: BellyDataRepository

    private lateinit var realm: Realm

    /**
     * Must stay above the property initializers. Kotlin runs init blocks and initializers in
     * declaration order, and contentLanguage reads preferencesBelly, which is unset until
     * injection.
     */
    init {
        //inject
        PGApp.appComponent.injectBellyTipsSyncWorker(this)
    }

    /**
     * Read once at construction and false when the key is absent. When true, the hasTags and
     * hasCardsForWeek checks are bypassed, so every stage refetches.
     */
    private val updateAllCards = workerParameters.inputData.getBoolean(EXTRA_UPDATE_ALL_CARDS, false)
    /**
     * Read once after injection and passed to every repository fetch below.
     */
    private val contentLanguage = preferencesBelly.contentLanguage

    override fun createWork(): Single<Result> {
        // The treeCount guard skips building the log strings when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(
                "#sync create work start, updateAllCards: $updateAllCards, id: $id, current week: ${preferencesBelly.getLastWeekNumber()}"
            )
        }
        // Stores this run's WorkManager id in preferences before any fetch is subscribed.
        preferencesBelly.lastSyncId = id.toString()
        // RxWorker calls createWork on the main thread, so the instance is opened there. A Realm
        // instance is confined to its opening thread, which is why stages observeOn the main
        // thread before touching it. Closed in finishSync, or when the work errors or is disposed.
        realm = Realm.getDefaultInstance()

        // Single.concat subscribes to each Single only after the previous one succeeds, so today,
        // tags and current week run one after another, and toList collects their three Results.
        val baseContent = Single.concat(fetchToday(), fetchTags(), fetchCurrentWeek())
                .toList()
                .map(::baseContentResult)

        // These Singles are assembled now but subscribed only after baseContent finishes.
        // fetchChangesByTimeStamp reads lastSyncDate here, before any stage has run, and
        // fetchOldWeeks and fetchFutureWeeks fix their week ranges from getLastWeekNumber at this
        // moment too.
        val olderContent = Single.concat(fetchOldWeeks(), fetchFutureWeeks(), fetchChangesByTimeStamp())
                .toList()
                .map(::oldContentResult)

        // The outer list holds two Results, one per group, and finishSync fails the work if either
        // of them is a failure.
        return Single.concat(baseContent, olderContent)
                .toList()
                .map(::finishSync)
                .doOnError { closeRealm() }
                .doOnDispose { closeRealm() }
    }

    /**
     * Posted to the main thread because the Realm was opened there and may only be closed on that
     * thread. The isClosed check skips an instance that finishSync or an earlier call already
     * closed.
     */
    private fun closeRealm() {
        AndroidSchedulers.mainThread().scheduleDirect { if (!realm.isClosed) realm.close() }
    }

    private fun logOldWeekResult(week: Int, result: Result) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync fetchOldWeeks doOnSuccess :: week: $week")
        }
    }

    /**
     * Stamps lastSyncDate only when at least one week was fetched and none failed. An empty list,
     * where every week was filtered out as already stored, leaves the date unchanged.
     */
    private fun onOldWeeksFetched(list: List<Result>) {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync fetchOldMonths doOnSuccess, size: ${list.size}")
        }
        if (list.isNotEmpty() && !list.contains(Result.failure())) {
            preferencesBelly.lastSyncDate = System.currentTimeMillis()
        }
    }

    /**
     * contains relies on Result equality: a failure() with no output data equals any other such
     * failure, so one failed week fails the stage.
     */
    private fun oldWeeksResult(list: List<Result>) =
        if (list.contains(Result.failure())) Result.failure() else Result.success()

    //Fetching content
    private fun fetchTags(): Single<Result> {
        // Emits at most one language. A null or empty preference leaves the stream empty, so no
        // fetch runs, toList yields an empty list and the stage maps to success.
        return Observable.just(CustomOptional.ofNullable(preferencesBelly.contentLanguage))
            .filter { it.isPresent() }
            .map { it.get() }
            .filter { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !bellyDataRepository.hasTags(realm, it) || updateAllCards }
            .flatMapSingle { language ->
                bellyDataRepository.fetchCardTags(realm, contentLanguage)
                    .retryWithDelay(3000L, 3)
                    .map {
                        Result.success()
                    }
                    .onErrorReturn {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#sync error fetchTags")
                        }
                        // Errors that get past retryWithDelay become failure here, so the outer
                        // concat keeps going.
                        Result.failure()
                    }
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#sync fetchTags week: $language")
                        }
                    }
            }
            .toList()
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync fetchTags doOnSuccess, size: ${it.size}")
                }
                if (it.isNotEmpty() && !it.contains(Result.failure())) {
                    preferencesBelly.lastSyncDate = System.currentTimeMillis()
                }
            }
            .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }
    }

    /**
     * Same shape as fetchTags but with no stored-data check, so today's content is fetched on
     * every run that has a non-empty language.
     */
    private fun fetchToday(): Single<Result> {
        return Observable.just(CustomOptional.ofNullable(preferencesBelly.contentLanguage))
            .filter { it.isPresent() }
            .map { it.get() }
            .filter { it.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { language ->
                bellyDataRepository.fetchToday(realm, contentLanguage)
                    .retryWithDelay(3000L, 3)
                    .map {
                        Result.success()
                    }
                    .onErrorReturn {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#sync error fetchToday")
                        }
                        Result.failure()
                    }
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#sync fetchToday week: $language")
                        }
                    }
            }
            .toList()
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync fetchToday doOnSuccess, size: ${it.size}")
                }
                if (it.isNotEmpty() && !it.contains(Result.failure())) {
                    preferencesBelly.lastSyncDate = System.currentTimeMillis()
                }
            }
            .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }
    }

    private fun fetchChangesByTimeStamp(): Single<Result> {
        // Kept so that the error branch can restore it.
        val previousSyncDate = preferencesBelly.lastSyncDate
        // -1 marks that there has been no previous sync. In that case the query starts at the
        // current time, so a first run asks only for changes made from now on.
        val date = Date(if (previousSyncDate != -1L) previousSyncDate else System.currentTimeMillis())
        val since = AppDateUtils.formatIsoDate(date)
        return bellyDataRepository.fetchCards(realm, contentLanguage, since)
            .retryWithDelay(3000L, 3)
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync fetchChangesByTimeStamp list: ${it.size}")
                }
                // An empty change list leaves the timestamp alone, so the next run queries from
                // the same point.
                if (it.isNotEmpty()) {
                    preferencesBelly.lastSyncDate = System.currentTimeMillis()
                }
            }
            .map { Result.success() }
            .onErrorReturn {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#sync error fetchChangesByTimeStamp")
                }
                // Restores the value read when createWork ran. This undoes any lastSyncDate that
                // the earlier stages of this run set.
                preferencesBelly.lastSyncDate = previousSyncDate
                Result.failure()
            }
    }

    private fun fetchCurrentWeek(): Single<Result> {
        // A one-element stream: the current week is fetched only if no cards are stored for it or
        // updateAllCards is set. Otherwise toList is empty and the stage reports success.
        return Observable.just(preferencesBelly.getLastWeekNumber())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !bellyDataRepository.hasCardsForWeek(realm, contentLanguage, it) || updateAllCards }
            .concatMapSingle { week ->
                bellyDataRepository.fetchCards(realm, preferencesBelly.getLastWeekNumber(), contentLanguage)
                    .retryWithDelay(3000L, 3)
                    .map {
                        Result.success()
                    }
                    .onErrorReturn {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#sync error fetchCurrentWeek")
                        }
                        Result.failure()
                    }
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#sync fetchCurrentWeek week: $week")
                        }
                    }
            }
            .toList()
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync fetchCurrentWeek doOnSuccess, size: ${it.size}")
                }
                if (it.isNotEmpty() && !it.contains(Result.failure())) {
                    preferencesBelly.lastSyncDate = System.currentTimeMillis()
                }
            }
            .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }

    }

    /**
     * Fetches the weeks after the current one, one at a time through concatMapSingle. An empty
     * card list counts as failure for a week, and these calls have no retryWithDelay.
     */
    private fun fetchFutureWeeks(): Single<Result> {
        // range(start, count): with lastWeek 10 this emits weeks 11 through 42 (count 32). With
        // lastWeek 42 the count is 0 and nothing is fetched.
        return Flowable.range(preferencesBelly.getLastWeekNumber() + 1, MAX_WEEKS - preferencesBelly.getLastWeekNumber())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !bellyDataRepository.hasCardsForWeek(realm, contentLanguage, it) || updateAllCards }
            .concatMapSingle { week ->
                bellyDataRepository.fetchCards(realm, week, contentLanguage)
                    .map { if (it.isNotEmpty()) Result.success() else Result.failure() }
                    .onErrorReturn {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#sync error fetchFutureWeeks week: $week")
                        }
                        Result.failure()
                    }
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#sync fetchFutureWeeks doOnSuccess :: week: $week")
                        }
                    }
            }
            .toList()
            .doOnSuccess {
                if (Timber.treeCount() > 0) {
                    Timber.d("#sync fetchOldMonths doOnSuccess, size: ${it.size}")
                }
                if (it.isNotEmpty() && !it.contains(Result.failure())) {
                    preferencesBelly.lastSyncDate = System.currentTimeMillis()
                }
            }
            .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }
    }

    /**
     * Uses the same per-week handling as fetchFutureWeeks, but walks backwards from the week
     * before the current one.
     */
    private fun fetchOldWeeks(): Single<Result> {
        // Counting down through lastWeek - 1 - i: with lastWeek 5 the count is 4, so i runs 0..3
        // and maps to weeks 4, 3, 2, 1. With lastWeek 1 the count is 0 and the stage reports
        // success.
        return Flowable.range(0, preferencesBelly.getLastWeekNumber() - 1)
            .filter { preferencesBelly.getLastWeekNumber() - 1 - it >= 0 }
            .map { preferencesBelly.getLastWeekNumber() - 1 - it }
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !bellyDataRepository.hasCardsForWeek(realm, contentLanguage, it) || updateAllCards }
            .concatMapSingle { week ->
                bellyDataRepository.fetchCards(realm, week, contentLanguage)
                    .map { if (it.isNotEmpty()) Result.success() else Result.failure() }
                    .onErrorReturn {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#sync error fetchOldWeeks week: $week")
                        }
                        Result.failure()
                    }
                    .doOnSuccess { logOldWeekResult(week, it) }
            }
            .toList()
            .doOnSuccess(::onOldWeeksFetched)
            .map(::oldWeeksResult)
    }

    //End of fetching content

    private fun baseContentResult(list: List<Result>) =
        if (list.contains(Result.failure())) Result.failure() else Result.success()

    private fun oldContentResult(list: List<Result>) =
        if (list.contains(Result.failure())) Result.failure() else Result.success()

    /**
     * Closes the shared Realm on the success path. The error and dispose paths go through
     * closeRealm instead.
     */
    private fun finishSync(list: List<Result>): Result {
        if (Timber.treeCount() > 0) {
            Timber.d("#sync createWork: list: $list")
        }
        realm.close()
        return if (list.contains(Result.failure())) Result.failure() else Result.success()
    }

    companion object {
        /**
         * Input-data key that enqueueTipsSync writes and the updateAllCards property reads.
         */
        const val EXTRA_UPDATE_ALL_CARDS = "extra::update_all_cards"
        const val TAG_SYNC = "BELLY::SYNC-TIPS"
        /**
         * Last week number that fetchFutureWeeks requests.
         */
        private const val MAX_WEEKS = 42
    }

}
