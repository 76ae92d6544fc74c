/*
 * Loads vaccine periods for the fragment by pairing a trigger-driven fetch with a continuous read
 * of stored periods. Each fetchAction event fetches vaccines for the stored locale, with a 3000 ms
 * delay and retry count of 5 on failure, and its result is only logged. The view gets data solely
 * from observeVaccinePeriods, whose emissions go straight to showPeriods. The trigger fires last,
 * after both subscriptions exist.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class VaccinationsPresenter : MvpPresenter<IVaccinationsView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * A PublishSubject delivers only to current subscribers, so an event sent before the
     * subscription below would be lost.
     */
    private val fetchAction = PublishSubject.create<Unit>()

    override fun initComponent(component: PresenterComponent) {
        component.injectVaccinationsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            fetchAction
                .flatMapSingle {
                    dataRepository.fetchVaccines(realm, preferences.locale)
                        .handleError {
                            if (Timber.treeCount() > 0) {
                                Timber.e("#vaccines error fetch list, message: $it")
                            }
                        }
                        .retryWithDelay(delayInMillis = 3000, retryCount = 5)
                }
                .subscribe(
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#vaccines fetch list")
                        }
                    },
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#vaccines error fetch list")
                        }
                    }
                )
        )

        subscriptions.add(
            dataRepository.observeVaccinePeriods(realm, preferences.locale)
                .subscribe(
                    view::showPeriods,
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#vaccines error get list")
                        }
                    }
                )
        )

        // Fired after both subscriptions are added so the event is not dropped; each onStartAction
        // call triggers one fetch.
        fetchAction.onNext(Unit)
    }
}
