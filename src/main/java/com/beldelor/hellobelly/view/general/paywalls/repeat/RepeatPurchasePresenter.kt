/*
 * Drives the repeat paywall screen from two preference streams. The pro flag closes the screen
 * once it turns true, and each new distinct "repeat" paywall is shown. Every shown paywall is also
 * pushed into trackAction. That chain keeps only the first one and sends its abTestName, or name
 * when abTestName is null, through trackPawayllAction to the repository's tracking call. It then
 * hands the paywall to view.trackPaywall. Both subjects are PublishSubjects that replay nothing,
 * so a paywall emitted before the onCreateAction chains subscribe is never tracked.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat

import com.selnodex.models.PaywallModel
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class RepeatPurchasePresenter : MvpPresenter<IRepeatPurchaseView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    private val trackPawayllAction = PublishSubject.create<CustomOptional<String>>()
    private val trackAction = PublishSubject.create<PaywallModel>()

    override fun initComponent(component: PresenterComponent) {
        component.injectRepeatPurchasePresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(preferences.observeHasPro()
            .distinctUntilChanged()
            .subscribe(
                { hasPro ->
                    Timber.e("#repeat_paywall has pro: $hasPro")
                    // A false value is only logged, and distinctUntilChanged keeps a repeated true
                    // from closing the screen twice.
                    if (hasPro) {
                        view.closeScreen()
                    }
                },
                { Timber.e(it, "#repeat_paywall error get pro") }
            ))

        val observable = preferences.observePaywallByType("repeat")
            .filter { it.isPresent() }
            .map { it.getValue() }
            .distinctUntilChanged()
        subscriptions.add(observable.doOnNext {
            trackAction.onNext(it)
        }.subscribe(
            view::showPaywall,
            { Timber.e(it, "#repeat_paywall paywall error") },
        ))
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Keys that are absent, null or empty are dropped. For example, abTestName "" with name
        // "pro" gives the key "", because the elvis skips only null, so nothing is tracked.
        subscriptions.add(trackPawayllAction
            .filter { it.isPresent() && it.getOrNull().isNullOrEmpty().not() }
            .map { it.getValue() }
            .flatMapSingle { paywallKey ->
                dataRepository.trackPaywallEvent(installRepeatPaywallId = paywallKey)
                    .retryWithDelay(3000L, 3)
                    .handleError {
                        Timber.e("#repeat error track google adid, message: $it")
                    }
            }.subscribe(
                { Timber.d("#repeat track google adid success") },
                { Timber.e(it, "#repeat error track google adid") },
            ))

        // firstOrError takes only the first paywall, so later distinct paywalls are shown but not
        // tracked. The key is emitted before view.trackPaywall runs.
        subscriptions.add(trackAction.firstOrError()
            .doOnSuccess { paywall -> trackPawayllAction.onNext(CustomOptional.of(paywall.abTestName ?: paywall.name)) }
            .subscribe(
                view::trackPaywall,
                { Timber.e(it, "#discount-paywall error track paywall") },
            ))
    }
}
