/*
 * Loads the tip cards of one month and keeps them in step with the current day. Injection sets the
 * repository and preferences, and then seeds the current day. On start, three subscriptions are
 * added to the supplied CompositeDisposable. The first sends pro status to the view. The second
 * turns a day change for the current month into a new currentMonthDay and a fire of
 * loadCardsAction. The third queries cards up to getDay() on each fire and pushes them to the
 * view.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class MonthTipsPresenter(private val monthNum: Int) : MvpPresenter<IMonthTipsView>() {
    companion object {
        /**
         * Day used for months already over, so the query covers the whole of such a month.
         */
        private const val LAST_DAY = 31
    }

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var tipPreferences: TipsAppPreferences

    private val loadCardsAction = PublishSubject.create<Unit>()

    /**
     * Day the current month's cards go up to; seeded from preferences in initComponent and
     * replaced by the day stream.
     */
    private var currentMonthDay = 1

    /**
     * Picks the day the card query goes up to by comparing this month with the current one. With
     * the current month 3 and day 12, month 2 gives 31, month 3 gives 12 (or 1 if the stored day
     * is 0), and month 4 gives 0.
     */
    private fun getDay(): Int {
        return if (monthNum < tipPreferences.currentMonthNum) {
            LAST_DAY
        } else if (monthNum == tipPreferences.currentMonthNum && currentMonthDay == 0) {
            1
        } else if (monthNum == tipPreferences.currentMonthNum) {
            currentMonthDay
        } else {
            0
        }
    }

    override fun initComponent(component: PresenterComponent) {
        component.injectMonthTipsPresenter(this)
        // Reads preferences only after injection has set tipPreferences; reading the lateinit
        // property earlier would throw UninitializedPropertyAccessException.
        currentMonthDay = tipPreferences.currentDayNum
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(preferences.observeHasPro()
            .filter {
                tipPreferences.isLoggedIn()
            }
            .distinctUntilChanged()
            .subscribe(view::updateProStatus))

        // Only the presenter of the current month reacts, and only to a day other than the one
        // already used, so other months never reload on a day change.
        subscriptions.add(tipPreferences.currentDayObservable()
            .filter {
                it != currentMonthDay && monthNum == tipPreferences.currentMonthNum
            }.distinctUntilChanged()
            .subscribe({
                if (Timber.treeCount() > 0) {
                    Timber.d("#cards update current day, last day: $it")
                }
                currentMonthDay = it
                loadCardsAction.onNext(Unit)
            }, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#cards error get current day")
                }
            })
        )

        // Each trigger shows progress and is then dropped while logged out. switchMap abandons the
        // query of an older trigger, so only the latest day's cards reach showCards. Progress is
        // hidden on each emitted list and on error.
        subscriptions.add(loadCardsAction
            .doOnNext {
                view.showProgress(true)
            }
            .filter {
                tipPreferences.isLoggedIn()
            }
            .switchMap {
                (
                    dataRepository
                        .observeCardsByMonth(realm, monthNum, getDay(), tipPreferences.locale)
                        .retryWithDelay(3000, 5)
                ).handleError {
                    if (Timber.treeCount() > 0) {
                        Timber.e("#cards error load list, message: $it")
                    }
                    view.showError()
                    view.showProgress(false)
                }
            }
            .doOnNext {
                view.showProgress(false)
            }
            .subscribe(view::showCards, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#cards error load list")
                }
                view.showError()
                view.showProgress(false)
            })
        )

        // Fires the first load only after the subscription above exists: a PublishSubject does not
        // replay, so an earlier value would be lost.
        loadCardsAction.onNext(Unit)


        if (Timber.treeCount() > 0) {
            Timber.d("#cards month: $monthNum, day: ${getDay()}")
        }
    }
}
