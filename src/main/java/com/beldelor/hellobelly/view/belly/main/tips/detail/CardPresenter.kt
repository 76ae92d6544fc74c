/*
 * Presenter for one card's detail screen, keyed by the card id passed in. The public subjects are
 * the inputs the view pushes into; onCreateAction and onStartAction turn each into an Rx chain
 * that calls the repository with the inherited realm and the content language, then calls back
 * into ICardView. The observed card feeds a private tags subject, and the open-card count from
 * preferences feeds a private today subject, so those results follow other streams rather than
 * view calls. Every subscription goes into the CompositeDisposable passed in.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class CardPresenter(private val cardId: Long) : MvpPresenter<ICardView>() {

    /**
     * Both are set by injectCardPresenter in initComponent; reading either before that throws,
     * because they are lateinit.
     */
    lateinit var dataRepository: BellyDataRepository
    lateinit var preferences: BellyAppPreferences

    /**
     * Each emission triggers one request; as PublishSubjects, these drop anything emitted before
     * the matching chain has subscribed.
     */
    val fetchCard: PublishSubject<Unit> = PublishSubject.create()
    val fetchInstaLink: PublishSubject<Unit> = PublishSubject.create()
    val favoriteAction: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Fed only from the observed card's tag string; absent or empty values are filtered out
     * downstream.
     */
    private val tagsAction: PublishSubject<CustomOptional<String>> = PublishSubject.create()
    /**
     * Carries the open-card count from preferences into the today lookup.
     */
    private val todayAction: PublishSubject<Int> = PublishSubject.create()

    override fun initComponent(component: PresenterComponent) {
        component.injectCardPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // This chain must subscribe before the fetchCard.onNext below, or that first request would
        // be lost.
        subscriptions.add(fetchCard
                .doOnNext { _ -> view.showProgress() }
                .flatMapSingle { _ -> dataRepository.fetchCard(realm, cardId, preferences.contentLanguage)
                        .retryWithDelay(3000L, 3)
                        .handleError {
                            // Logging runs only when a Timber tree is planted.
                            if (0 < Timber.treeCount())
                                Timber.e("#card error fetch cards, message: $it")

                            view.showError(it)
                        }
                }
                .subscribe(
                        { if (0 < Timber.treeCount()) Timber.d("#card fetch card id: ${it.id}") },
                        {
                            // The terminal error handler shows a null message, unlike handleError,
                            // which passes its own value.
                            view.showError(null)
                            if (0 < Timber.treeCount()) Timber.e(it, "#card error fetch card")
                        }))

        // The count grows on every screen creation; the observer in onStartAction turns each new
        // value into a today lookup.
        preferences.incrementOpenCardCount()
        fetchCard.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        dataRepository.observeCard(realm, cardId, preferences.contentLanguage)
                .doOnNext { tagsAction.onNext(CustomOptional.of(it.tagsString)) }
                .subscribe(
                        { data -> view.showCard(data) },
                        {
                            if (0 < Timber.treeCount())
                                Timber.e(it, "#card error get card")
                        }
                ).let { subscriptions.add(it) }

        // distinctUntilChanged means the same tag string arriving twice from card updates triggers
        // only one search.
        tagsAction
                .filter { it.isPresent() }
                .map { it.getValue() }
                .filter { 0 < it.length }
                .distinctUntilChanged()
                .flatMap { dataRepository.searchTags(realm, it, preferences.contentLanguage) }
                .subscribe(
                        { data -> view.showTags(data) },
                        {
                            if (0 < Timber.treeCount())
                                Timber.e(it, "#card error get tags")
                        }
                ).let { subscriptions.add(it) }

        // Without a token, toggles are dropped silently and no progress is shown; the emitted
        // Boolean goes straight to favoriteCard.
        subscriptions.add(favoriteAction
                .filter { preferences.hasToken() }
                .doOnNext { view.showProgress(show = true) }
                .flatMapSingle {
                    dataRepository.favoriteCard(realm, cardId, it)
                            .retryWithDelay(3000L, 3)
                            .handleError {
                                if (0 < Timber.treeCount())
                                    Timber.e("#card error update favorite status, message: $it")

                                view.showProgress(show = false)
                                view.showError(it)
                            }
                }
                .subscribe(
                        {
                            if (0 < Timber.treeCount()) Timber.d("#card update favorite status")
                            view.showProgress(show = false)
                        },
                        {
                            if (0 < Timber.treeCount()) Timber.e(it, "#card error update favorite status")

                            view.showProgress(show = false)
                            view.showError(null)
                        }))

        // A null or empty link hides progress and stops there; otherwise progress stays on and the
        // link goes to showInstaLink.
        fetchInstaLink
                .doOnNext { view.showProgress(show = true) }
                .flatMapSingle {
                    dataRepository.shareCardLink(cardId)
                            .retryWithDelay(3000L, 3)
                            .handleError {
                                if (0 < Timber.treeCount())
                                    Timber.e("#card error fetch instagram link, message: $it")

                                view.showProgress(show = false)
                            }
                }
                .doOnNext { if (it.link.isNullOrEmpty()) view.showProgress(show = false) }
                .filter { it.link.isNullOrEmpty().not() }
                .map { it.link!! }
                .subscribe(
                        { view.showInstaLink(it) },
                        {
                            if (0 < Timber.treeCount()) Timber.e(it, "#card error fetch instagram link")

                            view.showProgress(show = false)
                        }
                )
                .let { subscriptions.add(it) }

        // Repeated counts are skipped, so counts 3, 3, 4 fetch twice; a result with fewer than two
        // entries is never shown.
        todayAction
                .distinctUntilChanged()
                .flatMapSingle { dataRepository.fetchTodayCards(realm, it) }
                .filter { 2 <= it.size }
                .subscribe(
                        { data -> view.showToday(data) },
                        {
                            if (0 < Timber.treeCount())
                                Timber.e(it, "#card error get today")
                        }
                ).let { subscriptions.add(it) }

        preferences.observeOpenCardCount
                .subscribe(
                        { todayAction.onNext(it) },
                        {
                            if (0 < Timber.treeCount())
                                Timber.e(it, "#card error get today")
                        }
                ).let { subscriptions.add(it) }
    }
}
