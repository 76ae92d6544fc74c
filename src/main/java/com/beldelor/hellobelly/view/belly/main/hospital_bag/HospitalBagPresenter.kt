/*
 * Drives the hospital bag checklist screen by turning view events and repository streams into
 * RxJava pipelines. On create it records the section visit once a token exists. On start it
 * watches the pro flag, shows the observed list and checked count, and wires create, update and
 * delete requests to repository calls with retries, reporting failures through showError with a
 * per-operation code. A successful list fetch triggers the share-link fetch, and each trigger is
 * emitted only after its pipeline is subscribed, since a PublishSubject does not replay.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag

import android.text.TextUtils
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class HospitalBagPresenter : MvpPresenter<IHospitalBagView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * Private triggers: fetchAction starts the list load, fetchShareAction the share-link load,
     * and trackAction carries a section name to record.
     */
    private val fetchAction = PublishSubject.create<Unit>()
    private val fetchShareAction = PublishSubject.create<Unit>()
    private val trackAction = PublishSubject.create<String>()
    /**
     * Public entry points the view feeds; update and delete use Flowable processors so that bursts
     * can be buffered below, while create uses a plain subject.
     */
    val createItemAction = PublishSubject.create<String>()
    val deleteItemAction = PublishProcessor.create<Long>()
    val updateItemAction = PublishProcessor.create<Item>()

    override fun initComponent(component: PresenterComponent) {
        component.injectHospitalBagPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Records a visit only while a token exists; distinctUntilChanged drops an immediate
        // repeat, so two "hospital_bag" emissions in a row give one repository call.
        subscriptions.add(trackAction
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .flatMapSingle { sectionName -> dataRepository.trackSection(sectionName)
                        .retryWithDelay(5000, 5)
                        .handleError {
                            // Logging is skipped when no Timber tree is planted.
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error track section")
                            }
                        } }
                .subscribe(
                        { if (Timber.treeCount() > 0) Timber.d("#hospital_bag track section") },
                        { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e(error, "#hospital_bag error track section")
                            }
                        })
        )

        // Sent after the subscription above, because a PublishSubject drops values emitted before
        // anyone subscribes.
        trackAction.onNext("hospital_bag")
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        // Forwards the pro flag only when it changes, so true, true, false reaches showHasPro as
        // true, false.
        subscriptions.add(preferences.observeHasPro()
                .distinctUntilChanged()
                .subscribe(
                        view::showHasPro,
                        { error -> Timber.e(error, "#hospital_bag error pro") })
        )

        subscriptions.add(fetchShareAction
                .filter {
                    // Fetches the share URL only with a token and while no URL is stored, so once
                    // currentHospitalBagUrl is non-empty, further triggers are dropped.
                    preferencesBelly.hasToken() &&
                            TextUtils.isEmpty(preferencesBelly.currentHospitalBagUrl)
                }
                .flatMapSingle { dataRepository.fetchHospitalBagUrl()
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error fetch share url")
                            }
                            // Code 3 is what this presenter passes for fetch failures; create uses
                            // 0, update 1 and delete 2.
                            view.showError(3, error)
                        }
                }
                .subscribe({ Timber.d("#hospital_bag share link: %s", it.link) }, { error -> Timber.e(error, "#hospital_bag error fetch share link") }))

        subscriptions.add(fetchAction
                .flatMapSingle { dataRepository.fetchHospitalBag(realm).retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error fetch share url")
                            }
                            view.showError(3, error)
                        } }
                .subscribe({
                    Timber.d("#hospital_bag fetch list size: %d", it.size)
                    // The share link is requested only after the list fetch succeeds.
                    fetchShareAction.onNext(Unit)
                }, { error ->
                    view.showError(3, null)
                    Timber.e(error, "#hospital_bag fetch list error")
                }))

        // The list on screen comes from this observed stream; the fetch result above is only
        // logged.
        subscriptions.add(dataRepository.observeHospitalBag(realm)
                .subscribe(view::showHospitalBag))

        // distinctUntilChanged limits the analytics event to real changes in the checked count.
        subscriptions.add(dataRepository.observeCompletedHospitalBagCount(realm)
                .distinctUntilChanged()
                .subscribe({
                    Analytics.trackEventWithParam("hospitalbag_checkbox", "checked_items", it)
                    Timber.d("#hospital_bag checkbox size: %d", it)
                }, { error ->
                    Timber.e(error, "#hospital_bag error get checked size")
                })
        )

        // Empty names are dropped before any repository call; on success the view scrolls to the
        // newest item.
        subscriptions.add(createItemAction
                .filter { !TextUtils.isEmpty(it) }
                .flatMapSingle { dataRepository.createItemHospitalBag(realm, it)
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error create item")
                            }
                            view.showError(0, error)
                        } }
                .subscribe({
                    Timber.d("#hospital_bag create item")
                    view.moveToLast()
                }, { error ->
                    view.showError(0, null)
                    Timber.e(error, "#hospital_bag error create item")
                }))

        // onBackpressureBuffer holds updates that arrive faster than downstream requests them;
        // flatMapSingle runs the calls concurrently, so they may finish out of order.
        subscriptions.add(updateItemAction
                .onBackpressureBuffer()
                .flatMapSingle { dataRepository.updateItemHospitalBag(realm, it)
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error update item")
                            }
                            view.showError(1, error)
                        } }
                .subscribe({
                    Timber.d("#hospital_bag update item")
                }, { error ->
                    view.showError(1, null)
                    Timber.e(error, "#hospital_bag error update item")
                }))

        subscriptions.add(deleteItemAction
                .onBackpressureBuffer()
                .flatMapSingle { dataRepository.deleteItemHospitalBag(realm, it)
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#hospital_bag error delete item")
                            }
                            view.showError(2, error)
                        } }
                .subscribe({
                    Timber.d("#hospital_bag delete item")
                }, { error ->
                    view.showError(2, null)
                    // A delete failure that reaches this handler shows the delete-specific message
                    // after the generic one.
                    view.showErrorDelete()
                    Timber.e(error, "#hospital_bag error delete item")
                })
        )

        // Starts the first load last, once every pipeline above is subscribed.
        fetchAction.onNext(Unit)
    }
}
