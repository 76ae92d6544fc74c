/*
 * Runs a background sync that downloads sounds, recipes and the vaccination plan for the stored
 * locale into Realm. createWork opens one Realm instance, then concatenates three fetch chains so
 * they run one after another; each chain turns its outcome into a success or failure result, and
 * the three results are combined into one. The injected preferences and repository, the Realm
 * instance and the update flag are shared by all three chains. Sounds and recipes are skipped when
 * already stored unless a full update was requested, while the vaccination plan is fetched
 * whenever a non-empty locale exists.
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
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import timber.log.Timber
import javax.inject.Inject

class ContentSyncWorker(context: Context, workerParameters: WorkerParameters): RxWorker(context, workerParameters) {
    /**
     * Injection must run before the locale initializer below, because Kotlin runs init blocks and
     * property initializers in declaration order; moving this block under locale would read
     * preferences before it is set.
     */
    init {
        PGApp.appComponent.injectContentSyncWorker(this)
    }

    @Inject
    lateinit var preferences: TipsAppPreferences

    @Inject
    lateinit var dataRepository: TipsDataRepository

    /**
     * Opened in createWork and shared by every fetch chain; closed in combineResults, or in
     * doFinally if the chain ends without reaching it.
     */
    private lateinit var realm: Realm

    /**
     * False when the caller did not put the key into the input data.
     */
    private val updateAllContent: Boolean =
            workerParameters.inputData.getBoolean(WORKER_EXTRA_UPDATE_CONTENT, false)

    /**
     * Read once at construction, so a locale change after the worker is built does not affect this
     * run. A null or empty value makes every fetch chain emit nothing.
     */
    private val locale: String? = preferences.locale

    /**
     * When the work is stopped and the Single disposed, unsubscribeOn moves the disposal to the
     * main thread, where doFinally then closes the Realm that was opened there.
     */
    override fun createWork(): Single<Result> {
        if (Timber.treeCount() > 0) Timber.d("#sync_content create work start, updateAllCards: $updateAllContent, id: $id")
        // RxWorker calls createWork on the main thread, so this instance is confined to that
        // thread; each fetch chain switches to the main thread before touching it.
        realm = Realm.getDefaultInstance()

        // concat subscribes to each source only after the previous one finishes, so the list holds
        // three results in the order sounds, recipes, vaccinations.
        return Single.concat(
                fetchSounds(),
                fetchRecipes(),
                fetchVaccinationPlan()
        ).toList()
        .map { combineResults(list = it) }
        .doFinally { if (!realm.isClosed) realm.close() }
        .unsubscribeOn(AndroidSchedulers.mainThread())
    }

    // Closes the realm and reports failure if any of the content sources failed
    private fun combineResults(list: MutableList<Result>): Result {
        // doFinally checks isClosed afterwards, so closing here does not cause a second close.
        realm.close()
        if (Timber.treeCount() > 0) Timber.d("#sync_content createWork, list: ${list.size}")


        // One failing source fails the whole run: for the list [success, failure, success] the
        // result is failure.
        return if (list.contains(Result.failure())) {
            Result.failure()
        } else {
            Result.success()
        }
    }

    /**
     * Emits the non-empty locale at most once. With a null or empty locale the list below is empty
     * and the method yields success without any request. Download errors are caught per request
     * and turned into failure, so they do not end this Single with an error.
     */
    private fun fetchSounds(): Single<Result> =
            Observable.just(CustomOptional.ofNullable(locale))
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .filter { it.isNotEmpty() }
                    .observeOn(AndroidSchedulers.mainThread())
                    // Only fetch when nothing is stored yet, unless a full update was requested
                    .filter { !dataRepository.hasSounds(realm, it) || updateAllContent }
                    .flatMapSingle {
                        // Retried through retryWithDelay with 3000L and 3 before any remaining
                        // error is mapped to failure.
                        dataRepository.fetchSounds(realm, it)
                                .retryWithDelay(3000L, 3)
                                .map { Result.success() }
                                .onErrorReturn {
                                    if (Timber.treeCount() > 0) Timber.e(it, "#sync_content error fetchSounds")
                                    Result.failure()
                                }
                                .doOnSuccess {
                                    if (Timber.treeCount() > 0) Timber.d("#sync_content fetchSounds")
                                }
                    }
                    .toList()
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) Timber.d("#sync_content fetchSounds doOnSuccess, size: ${it.size}")
                    }
                    .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }

    /**
     * Same chain as fetchSounds, but gated on stored recipes instead of stored sounds.
     */
    private fun fetchRecipes(): Single<Result> =
            Observable.just(CustomOptional.ofNullable(locale))
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .filter { it.isNotEmpty() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { !dataRepository.hasRecipes(realm, it) || updateAllContent }
                    .flatMapSingle {
                        dataRepository.fetchRecipes(realm, it)
                                .retryWithDelay(3000L, 3)
                                .map { Result.success() }
                                .onErrorReturn {
                                    if (Timber.treeCount() > 0) Timber.e(it, "#sync_content error fetchRecipes")
                                    Result.failure()
                                }
                                .doOnSuccess {
                                    if (Timber.treeCount() > 0) Timber.d("#sync_content fetchRecipes")
                                }
                    }
                    .toList()
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) Timber.d("#sync_content fetchSounds doOnSuccess, size: ${it.size}")
                    }
                    .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }

    /**
     * Unlike the other two chains, there is no stored-data check, so this downloads whenever a
     * non-empty locale exists, regardless of updateAllContent.
     */
    private fun fetchVaccinationPlan(): Single<Result> =
            Observable.just(CustomOptional.ofNullable(locale))
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .filter { it.isNotEmpty() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapSingle {
                        dataRepository.fetchVaccines(realm, it)
                                .retryWithDelay(3000L, 3)
                                .map { Result.success() }
                                .onErrorReturn {
                                    if (Timber.treeCount() > 0) Timber.e(it, "#sync_content error fetchVaccinationPlan")
                                    Result.failure()
                                }
                                .doOnSuccess {
                                    if (Timber.treeCount() > 0) Timber.d("#sync_content fetchVaccinationPlan")
                                }
                    }
                    .toList()
                    .doOnSuccess {
                        if (Timber.treeCount() > 0) Timber.d("#sync_content fetchVaccinationPlan doOnSuccess, size: ${it.size}")
                    }
                    .map { if (it.contains(Result.failure())) Result.failure() else Result.success() }

    companion object {
        /**
         * Read into updateAllContent; set by enqueueContentSync.
         */
        const val WORKER_EXTRA_UPDATE_CONTENT = "extra::update_all_content"
        /**
         * Unique work name used by enqueueContentSync.
         */
        const val SYNC_CONTENT_WORK_TAG = "TIPS::SYNC-CONTENT"
    }
}
