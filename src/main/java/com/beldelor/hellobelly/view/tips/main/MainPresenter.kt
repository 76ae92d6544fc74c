/*
 * Presenter for the tips main screen that turns view lifecycle events into RxJava pipelines
 * guarded by the login state. onCreateAction subscribes five PublishSubject triggers (fetch user,
 * update user, sounds, tip sync, user tracking) and fires the sounds trigger. onStartAction
 * subscribes to preference streams (month, pro status, user, ad ids, locale) that update the view
 * or feed updateUserAction, then fires the sync, fetch and track triggers. A PublishSubject drops
 * items sent while it has no subscriber, so onCreateAction must run before onStartAction's onNext
 * calls can do anything. currentMonthNum and currentLocale are baselines seeded in onCreateAction
 * and compared against later preference emissions.
 */
package com.beldelor.hellobelly.view.tips.main

import android.content.Context
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainPresenter : MvpPresenter<IMainView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository
    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesTips: TipsAppPreferences
    @Inject
    lateinit var context: Context

    /**
     * Carries the ad id pair built in onStartAction; only pairs with both values non-empty pass
     * the filter below.
     */
    private val updateUserAction = PublishSubject.create<Pair<String?, String?>>()
    private val getSoundsAction = PublishSubject.create<Unit>()
    private val syncTipsAction = PublishSubject.create<Unit>()
    private val userTrackAction = PublishSubject.create<Unit>()
    private val fetchUserAction = PublishSubject.create<Unit>()
    /**
     * Baselines for the locale and month filters in onStartAction, overwritten whenever a newer
     * value is accepted.
     */
    private var currentLocale: String? = null
    private var currentMonthNum = 1


    override fun initComponent(component: PresenterComponent) {
        component.injectTipsMainPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Seeded from stored preferences before any stream runs, so an emission equal to the
        // stored locale or month is not treated as a change.
        currentMonthNum = preferencesTips.currentMonthNum
        currentLocale = preferencesTips.locale
        if (Timber.treeCount() > 0) Timber.d("#main init currentMonth: $currentMonthNum, locale: $currentLocale")

        view.let {
            subscriptions.add(fetchUserAction
                    .filter { preferencesTips.isLoggedIn() }
                    .throttleFirst(3, TimeUnit.MINUTES)
                    .flatMapSingle {
                        dataRepository.fetchCurrentUser()
                                .retryWithDelay(5000, 3)
                                .handleError {
                                    if (Timber.treeCount() > 0) Timber.e("#main error fetch user info, message: %s", it)
                                } }
                    .subscribe({ if (Timber.treeCount() > 0) Timber.e("#main fetch user info, hasPro: ${it.proAccount?.proAccount}, locale: ${it.locale}") },
                            { if (Timber.treeCount() > 0) Timber.e(it, "#main error fetch user info") }))

            subscriptions.add(updateUserAction
                    .filter { preferencesTips.isLoggedIn() && !it.first.isNullOrEmpty() && !it.second.isNullOrEmpty() }
                    .distinctUntilChanged()
                    .map {
                        // The incoming pair is ignored: the offset is stored first, then the
                        // bundle is built from the stored preferences.
                        preferencesTips.setTimeOffset(AppDateUtils.timeZoneOffsetSeconds)
                        UserBundle.createFromPreferences(preferencesTips, preferences)
                    }
                    .flatMapSingle { dataRepository.updateUser(it)
                            .retryWithDelay(5000, 3)
                            .handleError {
                                if (Timber.treeCount() > 0) Timber.e("#main error update user, message: %s", it)
                            }
                    }
                    .subscribe({
                        if (Timber.treeCount() > 0) Timber.d("#main user data updated, deviceId: ${it.locale}, push: ${it.pushToken}")
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error user data update")
                    }))

            subscriptions.add(getSoundsAction
                    .filter { preferencesTips.isLoggedIn() }
                    .flatMap { dataRepository.observeSounds(realm, preferencesTips.locale) }
                    .filter { it.isNotEmpty() }
                    .firstElement()
                    .subscribe(view::startDownloadSounds, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error get sounds")
                    }))

            subscriptions.add(syncTipsAction
                    .filter { preferencesTips.isLoggedIn() }
                    .throttleFirst(60, TimeUnit.MINUTES)
                    .subscribe({
                        if (Timber.treeCount() > 0) Timber.d("#main start sync tips")
                        // Passes true only when lastSyncDate is still 0.
                        view.syncAllContent(preferencesTips.lastSyncDate == 0L)
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error sync tips")
                    }))

            subscriptions.add(userTrackAction
                    .filter { preferencesTips.isLoggedIn() }
                    .throttleFirst(60, TimeUnit.MINUTES)
                    .flatMapSingle {
                        dataRepository.trackUser()
                                .retryWithDelay(5000, 3)
                                .handleError {
                                    if (Timber.treeCount() > 0) Timber.e("#main error track user, message: %s", it)
                                }
                    }
                    .subscribe({
                        if (Timber.treeCount() > 0) Timber.d("#main user track success")
                    },
                            {
                                if (Timber.treeCount() > 0) Timber.e(it, "#main error user track")
                            }))

            getSoundsAction.onNext(Unit)
        }
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        view.let {
            subscriptions.add(preferencesTips.currentMonthObservable()
                    .filter { preferencesTips.isLoggedIn() && it > currentMonthNum }
                    .subscribe({
                        view.updateCurrentMonth(it)
                        currentMonthNum = it
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main get pro status error")
                    }))

            subscriptions.add(preferences.observeHasPro()
                    .filter { preferencesTips.isLoggedIn() }
                    .distinctUntilChanged()
                    .subscribe({
                        // When pro is lost, the current gift is cleared before the view is told.
                        if (!it) {
                            preferences.setCurrentGift(null)
                        }
                        view.showPro(it)
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main get pro status error")
                    }))

            subscriptions.add(preferencesTips.userObservable()
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .distinctUntilChanged()
                    .doOnNext {
                        // Side effect runs before the view sees the user, so the stored month and
                        // day reflect this user's birthAt.
                        updateCurrentMonthAndDay(it.birthAt)
                    }
                    .subscribe(view::showUserInfo, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error user observable")
                    }))

            subscriptions.add(preferences.observeAppsflyerId()
                    .filter { it.isPresent() }
                    .distinctUntilChanged()
                    .map { it.getValue() }
                    .subscribe({
                        // Pairs the new id with the other id as currently stored; whichever of the
                        // two arrives last completes the pair that passes the filter in
                        // onCreateAction.
                        updateUserAction.onNext(Pair(it, preferences.getGpsAdid()))
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error appsflyer observable")
                    }))

            subscriptions.add(preferences.observeGpsAdid()
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .subscribe({
                        // Mirror of the id observer above, with the roles of the two ids swapped.
                        updateUserAction.onNext(Pair(preferences.getAppsflyerId(), it))
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error gpsAdId observable")
                    }))

            subscriptions.add(preferencesTips.localeObservable()
                    .filter { it.isPresent() }
                    .map { it.getValue() }
                    .filter { currentLocale != it && it.isNotEmpty() }
                    .distinctUntilChanged()
                    .subscribe({
                        if (Timber.treeCount() > 0) Timber.d("#main update current locale")
                        currentLocale = it
                        view.syncAllContent(true)
                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "#main error update current locale")
                    }))

            // Fired on every start; the throttles and login filters in onCreateAction decide
            // whether any work follows.
            syncTipsAction.onNext(Unit)
            fetchUserAction.onNext(Unit)
            userTrackAction.onNext(Unit)
        }
    }

    /**
     * Does nothing for a null date. Otherwise the first value of the derived pair is stored as the
     * current month number and the second as the day number.
     */
    private fun updateCurrentMonthAndDay(date: String?) {
        date?.let {
            val pair = AppDateUtils.getPregnancyWeekAndDayFromString(it)
            preferencesTips.setCurrentMonthNum(pair.first)
            preferencesTips.setCurrentDayNum(pair.second)
            if (Timber.treeCount() > 0) Timber.d("#main updateCurrentMonthDay, month: %s, days: %s, date: %s", pair.first, pair.second, date)
        }
    }
}
