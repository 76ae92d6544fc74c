/*
 * Drives the onboarding paywall page with Rx streams: it shows the stored onboarding paywall,
 * closes the screen once the pro flag is true, and tracks the first paywall shown. Data flows from
 * the paywall preference stream into trackAction, then through trackAction's first item into
 * trackPaywallAction, which calls the repository. Both subjects are PublishSubjects, so they only
 * pass items to chains that are already subscribed. onCreateAction sets those chains up, and
 * onStartAction feeds them.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall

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

    @Inject lateinit var dataRepository: BellyDataRepository
    @Inject lateinit var preferences: GeneralAppPreferences

    /**
     * Carries the name to report; the filter in onCreateAction drops an empty optional.
     */
    private val trackPaywallAction = PublishSubject.create<CustomOptional<String>>()
    /**
     * Receives every distinct paywall shown, but only its first item is used.
     */
    private val trackAction = PublishSubject.create<PaywallModel>()

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsPaywallPagePresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // distinct remembers every name seen for the life of this subscription, so each name
        // reaches the repository at most once, even if it is requested again.
        subscriptions.add(trackPaywallAction
                .filter { it.isPresent() }
                .map { it.getValue() }
                .distinct()
                .flatMapSingle { paywall ->
                    dataRepository
                            .trackPaywallEvent(paywall)
                            .retryWithDelay(3000, 3)
                            .handleError { error ->
                                if (Timber.treeCount() > 0) Timber.e("#onboarding error track, message: $error")
                            }
                }
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.d("#onboarding track success")
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#intro error track google adid")
                }))

        // Only the first shown paywall is tracked, by its A/B test name when it has one
        subscriptions.add(trackAction
                .firstOrError()
                .doOnSuccess {
                    // For a paywall whose abTestName is null, name is used. If both are null, the
                    // empty optional is filtered out and nothing is sent, yet view.trackPaywall
                    // still runs.
                    trackPaywallAction.onNext(CustomOptional.ofNullable(it.abTestName ?: it.name))
                }
                .subscribe(view::trackPaywall) {
                    if (Timber.treeCount() > 0) Timber.e(it, "#onboarding error track paywall")
                })
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(preferences
                .observeHasPro()
                .distinct()
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.e("#onboarding has pro: $it")
                    // distinct, not distinctUntilChanged, lets true through at most once per
                    // subscription, so closeScreen runs at most once per start.
                    if (it) {
                        view.closeScreen()
                    }
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#onboarding error get pro")
                }))

        subscriptions.add(preferences
                .observePaywallByType("onboarding")
                .filter { it.isPresent() }
                .map { it.getValue() }
                .distinct()
                .doOnNext(trackAction::onNext)
                .subscribe(view::showPaywall) {
                    if (Timber.treeCount() > 0) Timber.e(it, "#onboarding paywall error")
                })
    }
}
