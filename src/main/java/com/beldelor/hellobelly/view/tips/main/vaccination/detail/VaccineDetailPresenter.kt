/*
 * Shows one vaccine's details and records whether it was given. When started, the presenter
 * subscribes to the repository stream for this vaccine in the current locale and pushes each
 * result to the view. It also wires two subjects that the view feeds: a date marks the vaccine
 * done, and a Unit passes a null date to the same repository call. Each action shows progress,
 * runs the retried call, then hides progress and the date input or reports an error. All three
 * subscriptions go into the disposable given to onStartAction.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Every repository call is keyed by vaccineId, which is fixed at construction.
 */
class VaccineDetailPresenter(private val vaccineId: Long) : MvpPresenter<IVaccineDetailView>() {

    /**
     * These lateinit fields are set through initComponent by the component, and reading them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataRepository: TipsDataRepository
    @Inject lateinit var preferences: TipsAppPreferences

    /**
     * A PublishSubject keeps no values, so dates emitted before onStartAction subscribes are
     * dropped.
     */
    val vaccinationDoneAction = PublishSubject.create<Date>()
    val vaccinationNotDoneAction = PublishSubject.create<Unit>()

    override fun initComponent(component: PresenterComponent) {
        component.injectVaccineDetailPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
                dataRepository.observeVaccine(vaccineId, realm, preferences.locale)
                        .subscribe(
                                view::showVaccine,
                                {
                                    // The guard skips building the log message when no Timber tree
                                    // is planted; an error here is only logged, and the view is
                                    // not told.
                                    if (Timber.treeCount() > 0) {
                                        Timber.e(it, "#vaccine error get, id: $vaccineId")
                                    }

                                }
                        )
        )

        subscriptions.add(
                vaccinationDoneAction
                        .doOnNext { view.showProgress(true) }
                        .flatMapSingle { date ->
                            dataRepository.markVaccinationDone(vaccineId, date, realm)
                                    .retryWithDelay(retryCount = 3, delayInMillis = 3000)
                                    .handleError { error ->
                                        if (Timber.treeCount() > 0) {
                                            Timber.e("#vaccine error mark vaccine done, message: $error")
                                        }
                                        view.showProgress(false)
                                        view.showError(error)
                                    }
                        }
                        .subscribe(
                                {
                                    if (Timber.treeCount() > 0) {
                                        Timber.d("#vaccine mark done, id: $it")
                                    }
                                    view.showProgress(false)
                                    view.hideInputDate()
                                },
                                {
                                    if (Timber.treeCount() > 0) {
                                        Timber.e(it, "#vaccine error mark done")
                                    }
                                    view.showProgress(false)
                                    view.showError(null)
                                }
                        )
        )

        subscriptions.add(
                vaccinationNotDoneAction
                        .doOnNext { view.showProgress(true) }
                        .flatMapSingle {
                            // The not-done action reuses markVaccinationDone with a null date
                            // instead of a separate repository call.
                            dataRepository.markVaccinationDone(vaccineId, null, realm)
                                    .retryWithDelay(retryCount = 3, delayInMillis = 3000)
                                    .handleError { error ->
                                        if (Timber.treeCount() > 0) {
                                            Timber.e("#vaccine error mark vaccine done, message: $error")
                                        }
                                        view.showProgress(false)
                                        view.showError(error)
                                    }
                        }
                        .subscribe(
                                {
                                    if (Timber.treeCount() > 0) {
                                        Timber.d("#vaccine mark done, id: $it")
                                    }
                                    // Only this path calls clearDone, before hiding progress and
                                    // the date input; the done path leaves the view's done state
                                    // as it is.
                                    view.clearDone()
                                    view.showProgress(false)
                                    view.hideInputDate()
                                },
                                {
                                    if (Timber.treeCount() > 0) {
                                        Timber.e(it, "#vaccine error mark done")
                                    }
                                    view.showProgress(false)
                                    view.showError(null)
                                }
                        )
        )
    }

}
