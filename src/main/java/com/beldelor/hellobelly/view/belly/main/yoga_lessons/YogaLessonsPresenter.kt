/*
 * Loads the yoga lesson list into the view and reloads it when the content language changes or the
 * last week number changes. initComponent injects preferences and dataRepository, so it has to run
 * before the other actions touch these lateinit fields. onCreateAction subscribes a fetch pipeline
 * to fetchAction, and onStartAction pushes Unit into fetchAction both at start and on each new
 * language. hasLessons is shared by the pipeline: it decides whether a spinner is shown and
 * whether the error itself is passed to the view.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class YogaLessonsPresenter : MvpPresenter<IYogaLessonsView>(){

    @Inject lateinit var preferences: BellyAppPreferences
    @Inject lateinit var dataRepository: BellyDataRepository

    /**
     * Each Unit emitted starts one repository fetch; being a PublishSubject, anything emitted
     * before onCreateAction subscribes is lost.
     */
    var fetchAction: PublishSubject<Unit> = PublishSubject.create()

    /**
     * These snapshots let the preference observers drop emissions equal to the language and week
     * already in use.
     */
    private var currentLanguage: String? = null
    private var lastWeek: Int = 0

    private var hasLessons: Boolean = false

    override fun initComponent(component: PresenterComponent) {
        component.injectYogaLessonsPresenter(this)

        currentLanguage = preferences.contentLanguage
        lastWeek = preferences.getLastWeekNumber()

    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // Read once when the pipeline is created and not updated by later fetches; when true,
        // reloads run without a loading indicator.
        hasLessons = dataRepository.hasYogaLessons(realm)

        subscriptions.add(
            fetchAction
                .filter { preferences.hasToken() }
                .doOnNext {
                    if (!hasLessons)
                        view.showLoading()
                }
                .flatMapSingle {
                    dataRepository.fetchYogaLessons(realm)
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            Timber.e("#yoga_lessons error fetch list, message: $error")
                            // With nothing cached the view gets a null error; otherwise it
                            // receives the actual error.
                            if (!hasLessons)
                                view.showError(null)
                            else view.showError(error)
                        }
                }
                .subscribe({
                    // The fetched list is only logged by its size; showLessons takes no arguments.
                    Timber.d("#yoga_lessons fetch list size: ${it.size}")

                    view.showLessons()
                }, {
                    // An error reaching this handler ends the subscription, so later fetchAction
                    // emissions are ignored until onCreateAction subscribes again.
                    Timber.e(it, "#yoga_lessons error fetch")
                })
        )
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // check for changes in language settings
        subscriptions.add(
            preferences.observeContentLanguage
                .filter { it.isPresent() && it.getValue() != currentLanguage }
                .map { it.getValue() }
                .distinctUntilChanged()
                .subscribe({
                    // Stored first so that an emission of the same language is filtered out and
                    // does not trigger another fetch.
                    currentLanguage = it

                    // reload lessons for the new language
                    fetchAction.onNext(Unit)

                    Timber.d("#yoga_lessons update content because language change")
                }, {
                    Timber.e(it, "#yoga_lessons error update content language")
                })
        )

        subscriptions.add(
            preferences.observeLastWeekNumber
                .filter { preferences.hasToken() && lastWeek != it }
                .distinctUntilChanged()
                .map {
                    lastWeek = it
                    AppDateUtils.getTrimester(it)
                }
                .subscribe(view::updateOpenTrimester, {
                    Timber.e(it, "#yoga_lessons error get last open trimester")
                })
        )

        // initial fetch on start
        fetchAction.onNext(Unit)
    }
}
