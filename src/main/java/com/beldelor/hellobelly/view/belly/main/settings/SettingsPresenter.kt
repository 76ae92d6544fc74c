/*
 * Turns settings-screen actions into repository calls and view updates. Each public PublishSubject
 * is a trigger that the screen pushes events into. onStartAction subscribes one chain to each
 * trigger and adds every subscription to the given CompositeDisposable, and each chain reports
 * loading, errors and results back through ISettingsView. Two more chains pass the pro flag and
 * the stored OAuth provider from preferences to the view. initComponent must set the injected
 * fields before onStartAction reads them.
 */
package com.beldelor.hellobelly.view.belly.main.settings

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.models.belly.UpdateUser
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class SettingsPresenter : MvpPresenter<ISettingsView>() {

    companion object {
        /**
         * These values are compared with the provider stored in preferencesBelly and with the
         * provider returned after removal; any other value gets no provider-specific view call.
         */
        const val GOOGLE_PROVIDER = "google"
        const val FACEBOOK_PROVIDER = "facebook"
    }

    @Inject lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var preferencesBelly: BellyAppPreferences
    @Inject lateinit var dataRepository: BellyDataRepository
    /**
     * PublishSubject keeps no past values, so an event pushed here before onStartAction has
     * subscribed is lost.
     */
    val updateUserAction = PublishSubject.create<UpdateUser>()
    val userLogout = PublishSubject.create<Unit>()
    val addOAuthAction = PublishSubject.create<OAuthInfo>()
    val logoutOAuthAction = PublishSubject.create<Unit>()
    val removeOAuthAction = PublishSubject.create<Unit>()
    private val fetchUser = PublishSubject.create<Unit>()

    /**
     * Sets the lateinit fields; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initComponent(component: PresenterComponent) {
        component.injectSettingsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        // Loads the user once for each fetchUser event; the lambda given to handleError logs the
        // message and passes it to showError. If an error reaches subscribe, this chain ends and
        // later fetchUser events do nothing.
        subscriptions.add(
            fetchUser.flatMapSingle {
                dataRepository.fetchUser()
                        .retryWithDelay(3000, 3)
                        .handleError { e ->
                            if (Timber.treeCount() > 0) Timber.e("#settings error fetch user, message: $e")
                            view.showError(e)
                        }
            }.subscribe({
                    view.updateUserInfo()
                }, { e ->
                    if (Timber.treeCount() > 0) Timber.e(e, "#settings update getUser")
                    view.showError(null)
                })
        )

        subscriptions.add(
            updateUserAction
                    .doOnNext {
                        // The loading indicator is shown and any running content sync is stopped
                        // before the change request is sent.
                        view.showLoading(true)
                        view.stopSyncContent()
                    }
                    .flatMapSingle {
                        // The success value is destructured as (oldWeek, newWeek), so it must
                        // provide component1 and component2 as Ints for onWeekUpdated.
                        dataRepository.changeUser(it)
                                .retryWithDelay(3000, 3)
                                .handleError { e ->
                                if (Timber.treeCount() > 0) Timber.e("#settings error update user, message: $e")
                                view.showLoading(false)
                                view.showError(e)
                            }
                    }
                    .subscribe({ (oldWeek, newWeek) ->
                            view.onWeekUpdated(oldWeek, newWeek)
                            // The old and new week reach the view before the forced sync starts.
                            view.syncContent(true)
                            view.showLoading(false)
                            view.closeScreen()
                        }, { e ->
                            if (Timber.treeCount() > 0) Timber.e(e, "#settings update getUser")
                            // An error that reaches here ends the chain, so later updateUserAction
                            // events are no longer handled.
                            view.showLoading(false)
                            view.showError(null)
                        })
        )

        // Logout goes ahead only while preferencesBelly reports a token; without one the event is
        // dropped and no loading indicator or error is shown.
        subscriptions.add(
            userLogout
                    .filter { preferencesBelly.hasToken() }
                    .doOnNext { view.showLoading(true) }
                    .flatMapSingle {
                        dataRepository.logoutUser()
                                .retryWithDelay(3000, 3)
                                .handleError { e ->
                                    if (Timber.treeCount() > 0) Timber.e("#settings error user logout, message: $e")
                                    view.showLoading(false)
                                    view.showError(e)
                                }
                    }
                    .subscribe({
                        if (Timber.treeCount() > 0) Timber.d("#settings user logout success")
                        view.showLoading(false)
                        view.showUserLogout()
                    }, { e ->
                        if (Timber.treeCount() > 0) Timber.e(e, "#settings error user logout")
                        view.showLoading(false)
                    })
        )

        // Each OAuthInfo is sent to addAuthentication only while a token exists, and the provider
        // of the returned result goes to oauthAdded.
        subscriptions.add(
            addOAuthAction
                .filter { preferencesBelly.hasToken() }
                .doOnNext {
                    view.showLoading(false)
                }
                .flatMapSingle { oauth ->
                    dataRepository.addAuthentication(oauth)
                            .retryWithDelay(1000, 3)
                            .handleError { e ->
                                if (Timber.treeCount() > 0) Timber.e("#auth error send provider, message: $e")
                                view.showLoading(false)
                                view.showError(e)
                            }
                }
                .subscribe({ auth ->
                    if (Timber.treeCount() > 0) Timber.d("#auth send provider, email: ${auth.email}")
                    view.showLoading(false)
                    view.oauthAdded(auth.provider)
                }, { e ->
                    if (Timber.treeCount() > 0) Timber.e(e, "#auth error send provider")
                    view.showLoading(false)
                })
        )

        // Asks the user to confirm instead of signing out at once. An event passes only when the
        // stored OAuth id is not -1 and the stored provider is non-empty. A stored provider that
        // matches neither constant shows no dialog.
        subscriptions.add(
            logoutOAuthAction
                .filter {
                    preferencesBelly.getUserOauthId() != -1L && preferencesBelly.getUserOauthProvider().isNullOrEmpty().not()
                }
                .map {
                    return@map preferencesBelly.getUserOauthId() to preferencesBelly.getUserOauthProvider()
                }
                .subscribe({ (_, provider) ->
                    when (provider) {
                        GOOGLE_PROVIDER -> view.showLogoutDialog(GOOGLE_PROVIDER)
                        FACEBOOK_PROVIDER -> view.showLogoutDialog(FACEBOOK_PROVIDER)
                    }
                }, { e ->
                    if (Timber.treeCount() > 0) Timber.e(e, "#auth error logout provider")
                })
        )

        // Runs the same filter as the logout chain, so the !! below reads a provider that was
        // non-empty when it was checked.
        subscriptions.add(
            removeOAuthAction
                .filter {
                    preferencesBelly.getUserOauthId() != -1L && preferencesBelly.getUserOauthProvider().isNullOrEmpty().not()

                }
                .map {
                    // Preferences are read again here instead of reusing the values the filter
                    // checked.
                    val id = preferencesBelly.getUserOauthId()
                    val provider = preferencesBelly.getUserOauthProvider()!!
                    return@map id to provider
                }
                .doOnNext {
                    view.showLoading(false)
                }
                .flatMapSingle { (id, provider) ->
                    dataRepository.removeAuthentication(id, provider)
                            .retryWithDelay(1000, 3)
                            .handleError { e ->
                                if (Timber.treeCount() > 0) Timber.e("#auth error send provider, message: $e")
                                view.showLoading(false)
                                view.showError(e)
                            }
                }
                .subscribe({ provider ->
                    if (Timber.treeCount() > 0) Timber.d("#auth success remove oauth provider, id: $provider")
                    view.showLoading(false)
                    // The provider returned by removeAuthentication selects the platform sign-out,
                    // and hideLogoutButton runs for any value.
                    when (provider) {
                        FACEBOOK_PROVIDER -> {
                            view.logoutFacebook()
                        }
                        GOOGLE_PROVIDER -> {
                            view.logoutGoogle()
                        }
                    }
                    view.hideLogoutButton(provider)
                },
                    { e ->
                        if (Timber.treeCount() > 0) Timber.e(e, "#auth error remove oauth provider")
                        view.showLoading(false)
                        view.showError(null)
                    })
        )

        // observeHasPro values pass only while a token exists; share() multicasts them, although
        // only one subscriber is attached here.
        val shareHasBelly = preferences
                .observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .share()
        subscriptions.add(shareHasBelly
            .subscribe(view::showHasPro, { e ->
                if (Timber.treeCount() > 0) Timber.e(e, "#settings error get pro value")
            }))

        subscriptions.add(
            preferencesBelly.observeUserOauthProvider
                    .share()
                    .subscribe({
                        // getOrNull unwraps the stored provider, so showOAuthProvider can receive
                        // null.
                        view.showOAuthProvider(it.getOrNull())
                    }, { e ->
                        if (Timber.treeCount() > 0) Timber.e(e, "#settings error load provider")
                    })
        )

        // Starts the first user fetch; it must come after every subscribe call, or the subject
        // would drop it.
        fetchUser.onNext(Unit)
    }
}
