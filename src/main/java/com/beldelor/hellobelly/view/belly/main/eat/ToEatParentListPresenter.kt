/*
 * Presenter for the "to_eat_or_not" list. It coordinates four PublishSubjects, and all except
 * getAction are gated on preferencesBelly.hasToken() or feed a gated subject. onCreateAction
 * subscribes the track and fetch pipelines, then fires each once. onStartAction watches pro status
 * and content language, and a language change re-fires fetchAction. It also streams cached items
 * (getAction) or search hits (searchAction) to view.showList. getAction and searchAction are fed
 * from outside, and PublishSubject drops anything emitted before onStartAction subscribes them.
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

class ToEatParentListPresenter : MvpPresenter<IToEatParentListView>() {

    private val trackAction: PublishSubject<String> = PublishSubject.create()
    private val fetchAction: PublishSubject<Unit> = PublishSubject.create()
    val getAction: PublishSubject<Unit> = PublishSubject.create()
    val searchAction: PublishSubject<String> = PublishSubject.create()
    /**
     * Language the current content was fetched for, shared between both lifecycle methods so that
     * only a genuinely different language triggers a refetch.
     */
    private var currentLanguage: String? = null

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences
    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: GeneralAppPreferences


    override fun initComponent(component: PresenterComponent) {
        component.injectToEatParentListPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {

        currentLanguage = preferencesBelly.contentLanguage
        if (Timber.treeCount() > 0) Timber.d("#eat_parent onCreate")

        // distinctUntilChanged means repeating the same section name back to back is tracked once;
        // the repository call is passed 5000L and 5 for retryWithDelay.
        subscriptions.add(trackAction
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .flatMapSingle { section ->
                    dataRepository.trackSection(section).retryWithDelay(5000L, 5).handleError {
                        if (Timber.treeCount() > 0) Timber.e("#eat_parent error track section")
                    }
                }
                .subscribe(
                        { if (Timber.treeCount() > 0) Timber.d("#eat_parent track section") },
                        {
                            if (Timber.treeCount() > 0) Timber.e(it, "#eat_parent error track section")
                        }))

        // Unlike tracking, there is no distinctUntilChanged here: every emission is Unit, so it
        // would swallow every fetch after the first, including language-driven refetches.
        subscriptions.add(fetchAction
                .filter { preferencesBelly.hasToken() }
                .flatMapSingle { dataRepository.fetchEatOrNot(realm).retryWithDelay(3000L, 3).handleError {
                    if (Timber.treeCount() > 0) Timber.e("#eat_parent error fetch cards")
                    view.showError(it) }
                }
                .subscribe(
                        { if (Timber.treeCount() > 0) Timber.d("#eat_parent fetch items") },
                        {
                            if (Timber.treeCount() > 0) Timber.e(it, "#eat_parent error fetch items")
                            // An error reaching this handler terminates the subscription, so later
                            // fetchAction emissions no longer reach the repository.
                            view.showError(null) }))

        // Emitted only after both subscriptions exist; PublishSubject delivers nothing to absent
        // subscribers, so firing earlier would lose these.
        trackAction.onNext("to_eat_or_not")
        fetchAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        if (Timber.treeCount() > 0) Timber.d("#eat_parent onStart")

        subscriptions.add(preferences.observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .subscribe(
                        view::showHasPro,
                        {
                            if (Timber.treeCount() > 0) Timber.e(it, "#eat_parent error pro")
                        }))

        // Reload the content only when a different language has been selected
        subscriptions.add(preferencesBelly.observeContentLanguage
                .filter({ t -> t.isPresent() && t.get() != currentLanguage })
                .map({ t -> t.get() })
                .distinctUntilChanged()
                .subscribe(
                        {
                            // Updated before refetching so a repeated emission of the same value
                            // is filtered. Example: stored "en", emission "de" sets "de" and
                            // fetches; a later "de" is dropped.
                            currentLanguage = it
                            fetchAction.onNext(Unit)
                            if (Timber.treeCount() > 0) Timber.d("#eat_parent update content because language change")
                        },
                        {
                            if (Timber.treeCount() > 0) Timber.e(it, "#eat_parent error language")
                        }))

        // switchMap drops the previous cache observable on each new emission, so only the latest
        // query drives showList, with false marking non-search results.
        subscriptions.add(getAction
                .switchMap { dataRepository.observeHelpItemsByCategory(realm, "to_eat_or_not", null) }
                .subscribe({ results -> view.showList(results, false) },
                        { if (Timber.treeCount() > 0) Timber.e(it, "#eat_parent error cache") }))

        // Each new query replaces the previous search observable through switchMap, and results
        // are shown with true to mark them as search results.
        subscriptions.add(searchAction
                .switchMap { dataRepository.searchEatOrNotItems(realm, it) }
                .subscribe { results -> view.showList(results, true) })
    }

}
