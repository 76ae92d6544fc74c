/*
 * Watches the current month number from TipsAppPreferences while the screen is started and passes
 * changed values to the view's updateMonths.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class MonthsTipsPresenter : MvpPresenter<IMonthsTipsView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository
    @Inject
    lateinit var preferences: TipsAppPreferences

    private var lastMonth = 1

    override fun initComponent(component: PresenterComponent) {
        component.injectMonthsTipsPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Read once at creation and never updated here afterwards, so the filter in onStartAction
        // compares every emitted month with this value.
        lastMonth = preferences.currentMonthNum
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            preferences.currentMonthObservable()
                .filter {
                    // A month equal to the one read at creation is dropped, and errors are only
                    // logged.
                    lastMonth != it
                }
                .subscribe(view::updateMonths, {
                    Timber.e(it, "#tips error get last month")
                })
        )
    }
}
