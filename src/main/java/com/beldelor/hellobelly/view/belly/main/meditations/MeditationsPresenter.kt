/*
 * Shows the meditations list. A PublishSubject trigger makes the repository fetch meditations into
 * the Realm instance, and a second subject sends a section-tracking call once when the presenter
 * is created. onCreateAction has to subscribe both pipelines before onStartAction pushes into
 * them, because PublishSubject drops events that arrive before a subscriber exists. Each start
 * triggers a fetch, and so does each change of content language; a changed last-week number sends
 * a trimester value to the view. hasLessons, lastWeek and currentLanguage carry state between the
 * two phases.
 */
package com.beldelor.hellobelly.view.belly.main.meditations

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class MeditationsPresenter : MvpPresenter<IMeditationsView>() {

    lateinit var preferences: BellyAppPreferences
    lateinit var dataRepository: BellyDataRepository

    private val fetchMeditationsAction = PublishSubject.create<Unit>()
    private val trackAction = PublishSubject.create<String>()

    /**
     * Set only once, in onCreateAction. The loading and error behaviour therefore follows what was
     * stored at creation, not the result of later fetches.
     */
    private var hasLessons = false
    private var lastWeek = 0
    /**
     * Null until the first language arrives, so the first present language always passes the
     * filter and starts a fetch.
     */
    private var currentLanguage: String? = null

    override fun initComponent(component: PresenterComponent) = component.injectMeditationsPresenter(this)

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        lastWeek = preferences.getLastWeekNumber()
        hasLessons = dataRepository.hasYogaLessons(realm)

        // Triggers are dropped while no token exists, so neither the loading indicator nor the
        // request happens.
        subscriptions.add(fetchMeditationsAction
                .filter { preferences.hasToken() }
                .doOnNext {
                    if (!hasLessons) {
                        view.showLoading()
                    }
                }
                .flatMapSingle {
                    dataRepository
                            .fetchMeditations(realm)
                            .retryWithDelay(3000L, 3)
                            .handleError {
                                Timber.e("#meditations error fetch list, message: $it")
                                // When nothing was stored, the view receives null instead of the
                                // error itself.
                                if (!hasLessons) {
                                    view.showError(null)
                                } else {
                                    view.showError(it)
                                }
                            }
                }
                .subscribe({
                    Timber.d("#meditations fetch list, size: ${it.size}")
                    // The list is only logged by size, and the view is told to show lessons
                    // without being given the list.
                    view.showLessons()
                }, {
                    Timber.e(it, "#meditations error fetch list")
                }))

        subscriptions.add(trackAction
                .flatMapSingle { section ->
                    dataRepository
                            .trackSection(section)
                            .retryWithDelay(5000L, 5)
                            .handleError { Timber.e("#meditations error track section") }
                }
                .subscribe({
                    Timber.d("#meditations track section")
                }, {
                    Timber.e(it, "#meditations error track section")
                }))

        // Emitted after the tracking subscription is added, so the event reaches it.
        trackAction.onNext("meditations")
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // For example, if "en" arrives first, currentLanguage becomes "en" and a fetch runs; a
        // repeated "en" is filtered out, and "de" triggers another fetch.
        subscriptions.add(preferences
                .observeContentLanguage
                .filter { it.isPresent() && it.get() != currentLanguage }
                .map { it.get() }
                .distinctUntilChanged()
                .subscribe({
                    currentLanguage = it
                    fetchMeditationsAction.onNext(Unit)
                    Timber.d("#yoga_lessons update content because language change")
                }, {
                    Timber.e(it, "#yoga_lessons error update content language")
                }))

        // For example, if lastWeek is 12, an emission of 12 is dropped, while 14 sets lastWeek to
        // 14 and passes AppDateUtils.getTrimester(14) to the view.
        subscriptions.add(preferences
                .observeLastWeekNumber
                .filter { preferences.hasToken() && lastWeek != it }
                .distinctUntilChanged()
                .map {
                    lastWeek = it
                    AppDateUtils.getTrimester(it)
                }
                .subscribe(view::updateOpenTrimester, {
                    Timber.e(it, "#meditations error get last open trimester")
                }))

        // Together with the language subscription, one start can trigger two fetches if a language
        // is already present.
        fetchMeditationsAction.onNext(Unit)
    }
}
