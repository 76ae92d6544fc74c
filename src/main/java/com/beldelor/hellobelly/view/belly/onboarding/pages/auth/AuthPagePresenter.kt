/*
 * Turns OAuth results emitted by the fragment into a repository addAuthentication call. It drives
 * the view's progress dialog and endAuth from the outcome, and both success and failure end on
 * endAuth.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.auth

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class AuthPagePresenter : MvpPresenter<IAuthPageView>() {

	@Inject
	lateinit var dataRepository: BellyDataRepository

	@Inject
	lateinit var preferences: BellyAppPreferences

	/**
	 * The fragment calls onNext on this subject from its provider callbacks. Emissions made while
	 * no subscription from onStartAction is active are not received.
	 */
	val oauthAction: PublishSubject<OAuthInfo> = PublishSubject.create()

	override fun initComponent(component: PresenterComponent) {
		component.injectBellyAuthPagePresenter(this)
	}

	override fun onStartAction(subscriptions: CompositeDisposable) {
		// When preferences.hasToken() is false, the emission is filtered out, so no progress is
		// shown and endAuth is not called.
		subscriptions.add(
				oauthAction
						.filter { preferences.hasToken() }
						.doOnNext { view.showProgress(true) }
						.flatMapSingle {
							dataRepository.addAuthentication(it)
									.retryWithDelay(1000, 3)
									.handleError {
										// This handler closes the page with a null provider after
										// the repository call, retried through
										// retryWithDelay(1000, 3), has failed.
										if (Timber.treeCount() > 0) Timber.e("#auth error send provider, message: $it")
										view.showProgress(false)
										view.endAuth(null)
									}
						}
						.subscribe({
							if (Timber.treeCount() > 0) Timber.d("#auth send provider, email: ${it.email}")
							view.showProgress(false)
							view.endAuth(it.provider)
						}, {
							// An error reaching here ends this subscription, so later oauthAction
							// emissions are ignored until onStartAction subscribes again.
							if (Timber.treeCount() > 0) Timber.e(it, "#auth error send provider")
							view.showProgress(false)
							view.endAuth(null)
						})
		)
	}
}
