/*
 * Feeds the tips screen with the pregnancy week and the list of today cards. After injection the
 * presenter caches the stored week. On start it listens for week changes and pushes each new week
 * to the view, capped at MAX_WEEK. It also forwards every emission of the repository's today query
 * straight to view.showToday. Both subscriptions go into the CompositeDisposable passed to
 * onStartAction.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.realm.RealmResults
import timber.log.Timber

class TipsPresenter : MvpPresenter<ITipsView>() {

    companion object {
        private const val MAX_WEEK = 42
    }

    lateinit var preferences: BellyAppPreferences
    lateinit var dataRepository: BellyDataRepository

    private var lastWeekNumber: Int = 0

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsPresenter(this)
        // Must run after injection, because preferences is lateinit and reading it earlier would
        // throw.
        lastWeekNumber = preferences.getLastWeekNumber()
    }

    override fun onStartAction(
        subscriptions: CompositeDisposable
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d("#tips lastWeekNumber: $lastWeekNumber")
        }
        subscriptions.add(preferences.observeLastWeekNumber
            .filter {
                // Drops values while there is no token, and drops values equal to the cached week,
                // so the view is not refreshed for an unchanged week.
                preferences.hasToken() && it != lastWeekNumber
            }
            .subscribe({
                lastWeekNumber = it
                // The cache keeps the raw value and only the view gets the cap, so 45 is shown as
                // 42.
                view.updateLastWeek(if (lastWeekNumber > MAX_WEEK) MAX_WEEK else lastWeekNumber)
            }, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#tips error get last week number")
                }
            })
        )

        val observable: Observable<RealmResults<BellyToday>> =
            dataRepository.observeTodayItems(realm)
        subscriptions.add(
            observable
                .subscribe(view::showToday,
                {
                    if (Timber.treeCount() > 0) {
                        Timber.e(it, "#today error load today list")
                    }
                })
        )
    }
}
