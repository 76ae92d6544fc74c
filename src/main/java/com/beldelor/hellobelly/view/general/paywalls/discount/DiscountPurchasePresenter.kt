/*
 * Drives a discount paywall screen: it loads a paywall from preferences, shows it on the view,
 * reports it once for tracking and closes the screen when pro becomes active. The start step
 * subscribes to the pro flag and to discountAction, then fires discountAction. Each distinct
 * paywall is pushed into trackAction, whose first value goes to view.trackPaywall and, as a name,
 * into trackAdidAction. That last subject feeds dataRepository.trackPaywallEvent, so the three
 * private subjects chain lookup, display and tracking inside the presenter.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount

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
import kotlin.Unit
import timber.log.Timber

class DiscountPurchasePresenter(private val paywallId: String?) : MvpPresenter<IDiscountPurchaseView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * Emits Unit to trigger a paywall lookup; as a PublishSubject it keeps no value, so an
     * emission sent before the lookup chain subscribes is lost.
     */
    private val discountAction = PublishSubject.create<Unit>()
    /**
     * Carries each shown paywall to the tracking chain, which uses only its first value through
     * firstOrError.
     */
    private val trackAction = PublishSubject.create<PaywallModel>()
    private val trackAdidAction = PublishSubject.create<CustomOptional<String>>()

    override fun initComponent(component: PresenterComponent) {
        component.injectDiscountPurchasePresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {

        subscriptions.add(
            this.trackAdidAction
                .filter {
                    // The value must be present and its getOrNull() text non-empty, so an empty
                    // name never reaches the tracking request.
                    val amplitudeIdNew = it.getOrNull() ?: ""
                    it.isPresent() && amplitudeIdNew.isNotEmpty()
                }
                .map {
                    // The flatMapSingle lambda below names this value paywallId, shadowing the
                    // constructor property; it holds the abTestName-or-name string of the tracked
                    // paywall, not the constructor id.
                    it.get()
                }
                .flatMapSingle { paywallId ->
                    dataRepository.trackPaywallEvent(
                        installGVAdidPaywallId = paywallId
                    ).retryWithDelay(3000L, 3).handleError { error ->
                        safeLog {
                            Timber.e(
                                "#discount error track google adid, message: $error"
                            )
                        }
                    }
                }
                .subscribe({
                    safeLog {
                        Timber.d(
                            "#discount track google adid success"
                        )
                    }
                }, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#discount error track google adid"
                        )
                    }
                })
        )

        // firstOrError ends after the first paywall, so a later, different paywall from the lookup
        // is still shown but not tracked again.
        subscriptions.add(
            this.trackAction.firstOrError()
                .doOnSuccess {
                    // Prefers abTestName and falls back to name; a null result becomes an absent
                    // optional, which the trackAdidAction filter drops.
                    trackAdidAction.onNext(
                        CustomOptional.ofNullable(it.abTestName ?: it.name)
                    )
                }
                .subscribe(view::trackPaywall, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#discount-paywall error track paywall"
                        )
                    }
                })
        )
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            this.preferences.observeHasPro()
                .distinctUntilChanged()
                .subscribe({
                    safeLog {
                        Timber.e(
                            "#discount_paywall has pro: $it"
                        )
                    }
                    // Only a true value closes; with distinctUntilChanged above, the flags false,
                    // true, true call closeScreen once.
                    if (it) view.closeScreen()
                }, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#discount-paywall error get pro"
                        )
                    }
                })
        )

        subscriptions.add(
            this.discountAction
                .flatMap {
                    // Null and empty ids both select lookup by type: null becomes "" and uses
                    // observePaywallByType("discount"), while "abc" uses
                    // observePaywallById("abc").
                    val paywallIdNew = paywallId ?: ""
                    val observable = if (paywallIdNew.isEmpty()) {
                        this.preferences.observePaywallByType(
                            "discount"
                        )
                    } else {
                        this.preferences.observePaywallById(
                            paywallIdNew
                        )
                    }
                    // flatMap merges the inner stream, so later paywall updates from preferences
                    // keep flowing after the single trigger.
                    observable
                }
                .filter { it.isPresent() }
                .map {
                    it.get()
                }
                .distinctUntilChanged()
                .doOnNext {
                    // doOnNext feeds trackAction before showPaywall receives the same item;
                    // distinctUntilChanged above, by equals, keeps an unchanged paywall from being
                    // sent twice in a row.
                    trackAction.onNext(it)
                }
                .subscribe(view::showPaywall, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#discount_paywall error get paywall"
                        )
                    }
                })
        )

        // Must follow the subscription above, since the PublishSubject would drop it otherwise;
        // this one trigger starts the lookup.
        this.discountAction.onNext(Unit)
    }

}
