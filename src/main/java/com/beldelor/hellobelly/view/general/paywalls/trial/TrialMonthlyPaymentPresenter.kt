/*
 * Shows one trial product to the view. From each non-empty list of trial products it picks the
 * 3-day one, or else the first one. It skips a pick equal to the previous one.
 */
package com.beldelor.hellobelly.view.general.paywalls.trial

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class TrialMonthlyPaymentPresenter : MvpPresenter<ITrialMonthlyPaymentView>() {

    @Inject
    lateinit var preferencesBelly: GeneralAppPreferences

    override fun initComponent(component: PresenterComponent) {
        component.injectTrialMonthlyPaymentPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Empty lists are filtered out before the map, so it.first() never throws
        // NoSuchElementException there.
        subscriptions.add(preferencesBelly.observeTrialProducts(countPeriod = false)
            .filter { it.isNotEmpty() }
            .map {
                // Prefer the 3-day trial product, otherwise fall back to the first one
                it.firstOrNull { product ->
                    val vendorId = product.vendorProductId
                    // This is a case-sensitive substring match, so an id like
                    // "app.trial.days_3.new.v2" also counts, and the first match in list order
                    // wins.
                    vendorId.contains("trial.days_3.new")
                } ?: it.first()
            }
            .distinctUntilChanged()
            .subscribe(view::showPurchase, { throwable ->
                Timber.e(throwable, "#repeat_paywall paywall error")
            }))
    }
}
