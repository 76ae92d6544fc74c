/*
 * Takes each OAuthInfo that the fragment pushes into oauthAction and sends it to the tips
 * repository's authenticate call, with retryWithDelay applied, while the view shows progress. On
 * either success or failure the view hides progress and endAuth is called: with the provider on
 * success and with null on failure. The subscription is created in onStartAction and added to the
 * CompositeDisposable passed in.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.auth

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class AuthPagePresenter: MvpPresenter<IAuthPageView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var bellyDataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: TipsAppPreferences

    @Inject
    lateinit var bellyPreferences: BellyAppPreferences

    /**
     * A PublishSubject keeps no values, so anything emitted before onStartAction subscribes is
     * dropped.
     */
    val oauthAction = PublishSubject.create<OAuthInfo>()

    override fun initComponent(component: PresenterComponent) {
        component.injectAuthPagePresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Only values emitted while preferences.isLoggedIn() is true reach the repository; the
        // rest are dropped with no view callback, so the page stays as it is.
        subscriptions.add(oauthAction
                .filter { preferences.isLoggedIn() }
                .doOnNext {
                    view.showProgress(true)
                }
                .flatMapSingle { oauthInfo ->
                    dataRepository.authenticate(oauthInfo)
                            .retryWithDelay(1000, 3)
                            .handleError { errorMessage ->
                                if (Timber.treeCount() > 0) {
                                    Timber.e("#auth error send provider, message: $errorMessage")
                                }
                                view.showProgress(false)
                                view.endAuth(null)
                            }
                }
                .subscribe({
                    if (Timber.treeCount() > 0) {
                        Timber.d("#auth send provider, email: ${it.email}")
                    }
                    view.showProgress(false)
                    view.endAuth(it.provider)
                }, {
                    if (Timber.treeCount() > 0) {
                        Timber.e(it, "#auth error send provider")
                    }
                    view.showProgress(false)
                    view.endAuth(null)
                }))
    }

    companion object {
        const val FACEBOOK_PROVIDER = "facebook"
        const val GOOGLE_PROVIDER = "google"
    }
}
