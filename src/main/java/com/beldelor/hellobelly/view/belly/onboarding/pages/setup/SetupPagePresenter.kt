/*
 * Creates the user during onboarding setup. The view pushes a week and a date into
 * createUserAction. The presenter then shows loading, asks the repository to create the user, and
 * reports either the user's pregnancy week or an error back to the view. Pushes made while a token
 * is already stored are dropped. PublishSubject keeps no earlier items, so pushes made before
 * onStartAction subscribes are lost.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class SetupPagePresenter : MvpPresenter<ISetupPageView>() {
    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: BellyAppPreferences

    /**
     * Public input: first is the week and second the birthday date, in the order destructured in
     * flatMapSingle.
     */
    val createUserAction = PublishSubject.create<Pair<Int, Date>>()

    override fun initComponent(component: PresenterComponent) {
        component.injectBellySetupPagePresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // A user is only created while no token is stored
        subscriptions.add(createUserAction.filter { preferences.hasToken().not() }
            .doOnNext { view.showLoading(true) }
            .flatMapSingle { (week, birthday) ->
                dataRepository
                    .createUser(week, birthday)
                    .retryWithDelay(3000, 3)
                    .handleError { error ->
                        Timber.e("#setup error create user, message: $error")

                        // Loading is turned off before the error is shown, so the view does not
                        // stay in the loading state.
                        view.showLoading(false)
                        view.onCreatingError(error)
                    }
            }
            .subscribe({
                Timber.d("#setup user created successful, userId: ${it.id}")
                view.showLoading(true)
                // Passes the week held by the created user, which is not necessarily the week that
                // was sent.
                view.onUserCreated(it.currentPregnancyWeek)
            }, {
                Timber.e(it, "#setup error create user")

                view.showLoading(false)
                // An error reaching this point ends the subscription, so later createUserAction
                // items go unhandled until onStartAction subscribes again.
                view.onCreatingError(null)
            }))
    }
}
