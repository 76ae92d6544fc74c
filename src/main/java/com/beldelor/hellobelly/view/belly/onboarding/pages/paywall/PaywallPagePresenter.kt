/*
 * Runs the onboarding paywall page: it shows the stored onboarding paywall, closes the screen once
 * the pro flag turns true, and reports which paywall was shown. Each distinct paywall read from
 * preferences is pushed into trackAction and then shown. Only the first paywall pushed is passed
 * on, to the view's trackPaywall and, as its A/B test name or else its name, into
 * trackPaywallAction for the repository. PublishSubject keeps no earlier items, so a paywall
 * pushed into trackAction before onCreateAction subscribes is lost.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall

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

class PaywallPagePresenter : MvpPresenter<IPaywallPageView>() {
    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * Carries the paywall identifier to report; empty values are dropped, and distinctUntilChanged
     * ignores a repeat of the last identifier.
     */
    private val trackPaywallAction = PublishSubject.create<CustomOptional<String>>()
    private val trackAction = PublishSubject.create<PaywallModel>()

    override fun initComponent(component: PresenterComponent) {
        component.injectBellyPaywallPagePresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(trackPaywallAction.filter { it.isPresent() }
            .map { it.getValue() }
            .distinctUntilChanged()
            .flatMapSingle {
                // flatMapSingle starts one repository report per distinct identifier, and
                // handleError in the inner chain logs a failed report.
                dataRepository.trackPaywallEvent(it)
                    .retryWithDelay(3000, 3)
                    .handleError { error ->
                        Timber.e("#onboarding error track, message: $error")
                    }
            }
            .subscribe({
                Timber.d("#onboarding track success")
            }, {
                Timber.e(it, "#intro error track google adid")
            }))

        // firstOrError takes only the first paywall pushed and then completes, so a later
        // different paywall is shown but not tracked.
        subscriptions.add(trackAction.firstOrError()
            .doOnSuccess {
                // The A/B test name wins; a paywall with a null abTestName is reported by its
                // name.
                trackPaywallAction.onNext(CustomOptional.of(it.abTestName ?: it.name))
            }
            .subscribe(view::trackPaywall,
                { Timber.e(it, "#onboarding error track paywall") }))
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(preferences.observeHasPro()
            .distinctUntilChanged()
            .subscribe({
                Timber.e("#onboarding has pro: $it")
                // Only true closes the screen, and distinctUntilChanged keeps a repeated true from
                // closing it twice.
                if(it) {
                    view.closeScreen()
                }
            }, {
                Timber.e(it, "#onboarding error get pro")
            }))

        // doOnNext feeds trackAction before the view shows the paywall, so tracking starts from
        // the first distinct paywall.
        subscriptions.add(preferences.observePaywallByType("onboarding")
            .filter { it.isPresent() }
            .map { it.getValue() }
            .distinctUntilChanged()
            .doOnNext { trackAction.onNext(it) }
            .subscribe(view::showPaywall,
                { Timber.e(it, "#onboarding paywall error") }))
    }
}
