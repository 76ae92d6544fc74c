/*
 * Shows the "to_eat_or_not" child items for one parent id. On create it wires a network fetch to a
 * trigger subject and fires it once. On start it pushes pro status, language-driven refetches and
 * cached items to the view. fetchAction starts a repository fetch and getAction starts observing
 * cached items. currentLanguage is shared between both phases, so only a real language change
 * refetches.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class ToEatChildListPresenter(
    private val parentId: Long
) : MvpPresenter<IToEatChildListView>() {

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences
    @Inject
    lateinit var dataRepository: BellyDataRepository

    private val getAction: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val fetchAction: PublishSubject<Unit> = PublishSubject.create<Unit>()

    private var currentLanguage: String? = null

    override fun initComponent(component: PresenterComponent) = component.injectToEatChildListPresenter(this)

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Records the starting language so the start-phase observer ignores emissions equal to it.
        currentLanguage = preferencesBelly.contentLanguage
        // fetch
        subscriptions.add(
            fetchAction
                .filter { preferencesBelly.hasToken() }
                .flatMapSingle {
                    // Runs only while a token exists, because the filter above drops triggers
                    // otherwise.
                    dataRepository.fetchEatOrNot(realm, parentId)
                        .retryWithDelay(3000L, 3)
                        .handleError { error ->
                            Timber.e("#to_eat_or_not error fetch cards")
                            view.showError(error)
                        }
                }
                .subscribe(
                    { Timber.d("#to_eat_or_not fetch items") },
                    {
                        // After this terminal error the subscription ends, so later fetchAction
                        // emissions, including language changes, no longer fetch.
                        Timber.e(it, "#to_eat_or_not error fetch items")
                        view.showError(null)
                    }
                )
        )
        // A PublishSubject does not replay, so this first trigger must follow the subscription
        // above or it would be lost.
        fetchAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // check has pro
        subscriptions.add(
            preferences.observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .subscribe(
                    view::showHasPro,
                    { Timber.e(it, "#to_eat_or_not error pro") }
                )
        )
        // check language change
        subscriptions.add(
            preferencesBelly.observeContentLanguage
                .filter { it.isPresent() && it.getValue() != currentLanguage }
                .map { it.getValue() }
                .distinctUntilChanged()
                .subscribe(
                    {
                        // Updated before refetching so repeated emissions of this language fail
                        // the filter.
                        currentLanguage = it
                        fetchAction.onNext(Unit)
                        Timber.d("#to_eat_or_not update content because language change")
                    },
                    { Timber.e(it, "#to_eat_or_not error language") }
                )
        )
        // check cache
        subscriptions.add(
            getAction.flatMap {
                dataRepository.observeHelpItemsByCategory(realm, "to_eat_or_not", parentId)
            }.subscribe(
                view::showList,
                { Timber.e(it, "#to_eat_or_not error cache") }
            )
        )
        // Fires after subscribing, since an earlier emission would be dropped by the
        // PublishSubject.
        getAction.onNext(Unit)
    }
}
