/*
 * Validates the setup page's user data and creates the user through the tips repository.
 * checkUserData either pushes a complete UserBundle into createUserAction or picks a validation
 * message from the selected date. The chain built in onStartAction then shows progress and calls
 * createUser. It stores the derived month and day in tips preferences and notifies the view. The
 * same start step forwards push token and device id updates to the view. createUserAction is a
 * PublishSubject, so bundles sent before onStartAction subscribes are lost.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import org.joda.time.LocalDate

import timber.log.Timber

class SetupPagePresenter : MvpPresenter<ISetupPageView>() {
    @Inject lateinit var dataRepository: TipsDataRepository
    @Inject lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var preferencesTips: TipsAppPreferences

    private val createUserAction = PublishSubject.create<UserBundle>()

    override fun initComponent(component: PresenterComponent) {
        component.injectSetupPagePresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Empty tokens are skipped. Unlike the device id below, there is no distinct, so a
        // repeated token reaches the view again.
        subscriptions.add(preferences
                .observePushToken()
                .filter { it.isPresent() && it.getOrNull()?.isNotEmpty() ?: false }
                .map { it.getValue() }
                .subscribe(view::updatePushToken))

        subscriptions.add(preferences
                .observeDeviceId()
                .filter { it.isPresent() }
                .map { it.getValue() }
                .distinct()
                .subscribe(view::updateDeviceId))

        // A bundle is dropped without feedback if it is incomplete or the user is already logged
        // in.
        subscriptions.add(createUserAction
                .filter { it.isComplete() && preferencesTips.isLoggedIn().not() }
                .doOnNext { view.showProgress(true) }
                .flatMapSingle {
                    dataRepository
                            .createUser(it)
                            .handleError {error ->
                                if (Timber.treeCount() > 0) Timber.e("#setup screen, create user error: $error")
                                view.showError(error)
                            }
                }
                .subscribe({ response ->
                    val weekAndDay = AppDateUtils.getPregnancyWeekAndDayFromString(response.birthAt)
                    // The pair's first value is stored both as the current month number and as the
                    // selected month, and the second as the current day number. The view then gets
                    // the month read back from preferences.
                    preferencesTips.setCurrentMonthNum(weekAndDay.first)
                    preferencesTips.selectedMonth = weekAndDay.first
                    preferencesTips.setCurrentDayNum(weekAndDay.second)
                    view.userCreatedOrUpdated(false, preferencesTips.currentMonthNum)
                }, {
                    // An error that reaches here ends this chain, so later bundles go unprocessed
                    // until onStartAction subscribes again.
                    if (Timber.treeCount() > 0) Timber.e(it, "#setup screen, error create user")
                    view.showError(null)
                }))
    }

    fun checkUserData(userBundle: UserBundle?) {
        if (userBundle?.isComplete() == true) {
            createUserAction.onNext(userBundle)
        } else {
            // Epoch milliseconds of the chosen date, or null when the bundle or its birthAt is
            // null.
            val selectedDate = userBundle?.birthAt?.time
            val minDate = LocalDate.now().minusMonths(MAX_MONTHS_COUNT).toDate()
            // LocalDate.toDate gives the start of today, so any selected time after today's
            // midnight counts as too late.
            val maxDate = LocalDate.now().toDate()

            // Pick the message matching why the selected date was rejected
            view.showValidationError(when {
                selectedDate == null -> R.string.tips_activity_setup_error_select_date
                selectedDate > maxDate.time -> R.string.tips_activity_setup_error_invalid_date
                // Example: a date one day earlier than the same calendar day 36 months ago is
                // below minDate and gets this message. A date inside the range reaches the generic
                // message only because isComplete was false.
                selectedDate < minDate.time -> R.string.tips_activity_setup_error_invalid_max_date
                else -> R.string.tips_activity_setup_error_date
            })
        }
    }

    companion object {
        private const val MAX_MONTHS_COUNT = 36
    }
}
