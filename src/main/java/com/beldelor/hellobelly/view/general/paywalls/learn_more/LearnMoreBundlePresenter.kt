/*
 * Drives a learn-more purchase screen: it shows a product from preferences, reports a paywall for
 * tracking and closes the screen once pro is active. The start step wires three preference
 * streams: pro status to closeScreen, the paywall for developerPaywallId into trackAction, and the
 * product for purchaseId to view.showPurchase. trackAction passes only its first paywall on to
 * view.trackPaywall and, as a name, to trackPaywallAction, which sends a tracking event whose
 * field is picked by isRepeat and isDiscount. The paywall itself is never shown here; it is used
 * only for tracking.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more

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

class LearnMoreBundlePresenter(
    private val isRepeat: Boolean,
    private val isDiscount: Boolean,
    private val developerPaywallId: String?,
    private val purchaseId: String?
) : MvpPresenter<ILearnMoreBundleView>() {

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var dataRepository: BellyDataRepository

    /**
     * Receives every distinct paywall from the developerPaywallId stream, but only its first value
     * is passed on by firstOrError.
     */
    private val trackAction = PublishSubject.create<PaywallModel>()
    /**
     * Carries the paywall's tracking name to the repository call; as a PublishSubject it drops a
     * name sent before the tracking chain subscribes.
     */
    private val trackPaywallAction = PublishSubject.create<CustomOptional<String>>()

    override fun initComponent(component: PresenterComponent) {
        component.injectLearnMoreBundlePresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            this.trackPaywallAction
                .filter {
                    // The value must be present and its getOrNull() text non-empty, so an empty
                    // name never triggers a request.
                    val amlitudeId = it.getOrNull() ?: ""
                    it.isPresent() && amlitudeId.isNotEmpty()
                }
                .map {
                    // The flags choose the field: isRepeat=false and isDiscount=false set only
                    // installInitialPaywallId, while isRepeat=true and isDiscount=true set both
                    // installRepeatPaywallId and installGVAdidPaywallId and leave the initial one
                    // null.
                    it.get()
                }
                .flatMapSingle { paywallName ->
                    dataRepository
                        .trackPaywallEvent(
                            installInitialPaywallId = if (!isRepeat && !isDiscount) paywallName else null,
                            installRepeatPaywallId = if (isRepeat) paywallName else null,
                            installGVAdidPaywallId = if (isDiscount) paywallName else null
                        )
                        .retryWithDelay(3000L, 3)
                        .handleError { error ->
                            safeLog {
                                Timber.e(
                                    "#learn_more_paywall error track message: $error"
                                )
                            }
                        }
                }
                .subscribe({
                    safeLog {
                        Timber.d(
                            "#learn_more_paywall track success"
                        )
                    }
                }, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#learn_more_paywall error track"
                        )
                    }
                })
        )

        // firstOrError ends after the first paywall, so later updates for the same id are not
        // tracked again.
        subscriptions.add(
            this.trackAction.firstOrError()
                .doOnSuccess {
                    // Prefers abTestName and falls back to name; a null result becomes an absent
                    // optional, which the trackPaywallAction filter drops.
                    trackPaywallAction.onNext(
                        CustomOptional.ofNullable(it.abTestName ?: it.name)
                    )
                }
                .subscribe(view::trackPaywall, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#learn_more_paywall error track paywall"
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
                            "#learn_more_paywall has pro: $it"
                        )
                    }
                    // Only a true value closes; with distinctUntilChanged above, the flags false,
                    // true, true call closeScreen once.
                    if (it) view.closeScreen()
                }, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#learn_more_paywall error get pro"
                        )
                    }
                })
        )

        // developerPaywallId is passed as is, including null; absent results are skipped and equal
        // repeats suppressed before reaching trackAction.
        subscriptions.add(
            preferences.observePaywallById(developerPaywallId)
                .filter { it.isPresent() }
                .map {
                    it.get()
                }
                .distinctUntilChanged()
                .subscribe({
                    // The paywall is not shown on the view; it only feeds the one-time tracking
                    // chain set up in onCreateAction.
                    trackAction.onNext(it)
                }, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#learn_more_paywall error"
                        )
                    }
                })
        )

        // The product for purchaseId is what the view shows; distinctUntilChanged, by equals,
        // keeps showPurchase from being called twice in a row for an unchanged product.
        subscriptions.add(
            this.preferences.observeProductByVendorId(vendorId = purchaseId)
                .filter { it.isPresent() }
                .map {
                    it.get()
                }
                .distinctUntilChanged()
                .subscribe(view::showPurchase, { error ->
                    safeLog {
                        Timber.e(
                            error,
                            "#learn_more_paywall error"
                        )
                    }
                })
        )
    }
}
