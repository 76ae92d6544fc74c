/*
 * Watches the stored device id and uses each new non-empty value to log the user in and to check a
 * multi-app pro product, calling showHasPro when either result reports pro. Each distinct id from
 * preferences is pushed into two PublishSubjects, each feeding its own repository call. A login
 * with a token also writes the month and day derived from the user's birth date into tips
 * preferences.
 */
package com.beldelor.hellobelly.view.tips.onboarding

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class OnboardingPresenter : MvpPresenter<IOnboardingView>() {

    @Inject lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var preferencesTips: TipsAppPreferences
    @Inject lateinit var dataRepository: TipsDataRepository

    /**
     * PublishSubject passes values only to current subscribers, so ids pushed before onStartAction
     * subscribes are dropped.
     */
    private val checkProAction = PublishSubject.create<String>()
    private val userLoginAction = PublishSubject.create<String>()

    override fun initComponent(component: PresenterComponent) {
        component.injectOnboardingPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Skips empty ids and users already marked logged in, so no login call is made for them.
        subscriptions.add(
            userLoginAction
                .filter { it.isNotEmpty() && !preferencesTips.isLoggedIn() }
                .flatMapSingle {
                    // The callback only logs the message it is given.
                    dataRepository.loginUser(it).handleError {
                        if (Timber.treeCount() > 0) Timber.e("#intro error user login by device id, message: $it")
                    }
                }
                .subscribe(
                    { user ->
                        if (!user.token.isNullOrEmpty()) {
                            if (Timber.treeCount() > 0) Timber.d("#intro user login success, hasPro: ${user.proAccount?.proAccount}")

                            // A null pro account or a false flag leaves the view unchanged.
                            if (user.proAccount != null && user.proAccount!!.proAccount) {
                                view.showHasPro()
                            }

                            updateCurrentMonthAndDay(user)
                        } else {
                            // A null or empty token counts as no account, so the stored month and
                            // day are left as they were.
                            if (Timber.treeCount() > 0) Timber.d("#intro user not created with device id: ${preferences.getDeviceId()}")
                        }
                    },
                    {
                        if (Timber.treeCount() > 0) Timber.e(it, "#intro error user login by device id: ${preferences.getDeviceId()}")
                    }
                )
        )

        // start pro check with device id
        subscriptions.add(
            checkProAction
                .filter { it.isNotEmpty() }
                .flatMapSingle {
                    dataRepository.fetchMultiAppProduct(it).handleError {
                        if (Timber.treeCount() > 0) Timber.e("#intro unlock by device id, message: $it")
                    }
                }
                .subscribe(
                    {
                        if (Timber.treeCount() > 0) Timber.e("#intro unlock by device id: ${it.subscriptionId}, active: ${it.active}")
                        // An inactive product shows nothing, so a user can reach showHasPro twice,
                        // once from login and once from here.
                        if (it.active) view.showHasPro()
                    },
                    { if (Timber.treeCount() > 0) Timber.e(it, "#intro unlock by device id") }
                )
        )

        // Added after both subject subscriptions, so an id emitted while subscribing reaches them.
        // distinctUntilChanged stops a repeated id from starting both calls again.
        subscriptions.add(
            preferences.observeDeviceId()
                .filter { it.isPresent() }
                .map { it.get() }
                .distinctUntilChanged()
                .subscribe {
                    userLoginAction.onNext(it)
                    checkProAction.onNext(it)
                }
        )
    }

    private fun updateCurrentMonthAndDay(user: User) {
        // The first value is used as the month and the second as the day: a pair (5, 12) sets
        // current month 5, selected month 5 and day 12.
        val dates = AppDateUtils.getPregnancyWeekAndDayFromString(user.birthAt)

        preferencesTips.setCurrentMonthNum(dates.first)
        preferencesTips.selectedMonth = dates.first
        preferencesTips.setCurrentDayNum(dates.second)

        if (Timber.treeCount() > 0) Timber.d("#intro updateCurrentMonthDay, month: ${dates.first}, days: ${dates.second}")
    }

}
