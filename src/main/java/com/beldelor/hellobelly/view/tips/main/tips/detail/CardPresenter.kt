/*
 * Drives one tip card screen, chosen by cardId, through PublishSubject triggers that the view
 * fires. Loading the card is wired in onCreateAction. Observing the stored card and its tags,
 * favoriting and fetching the share link are wired in onStartAction, which then emits
 * fetchCardAction, so every start reloads the card. Each stream shows progress before its
 * repository call and reports failures to the view.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

@Suppress("SpellCheckingInspection")
class CardPresenter(private val cardId: Long) : MvpPresenter<ICardView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository
    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Triggers a card reload. Because this is a PublishSubject, an emission made before
     * onCreateAction subscribes is lost.
     */
    val fetchCardAction: PublishSubject<Unit> = PublishSubject.create()
    val fetchInstaLinkAction: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Carries the new favorite state. It is ignored unless the user is logged in.
     */
    val favoriteAction: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * Feeds the tags string of each observed card into the tag lookup stream.
     */
    private val tagsAction: PublishSubject<CustomOptional<String>> = PublishSubject.create<CustomOptional<String>>()

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsCardPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
                fetchCardAction
                        .doOnNext {
                            view.showProgress()
                        }
                        .flatMapSingle {
                            // flatMapSingle runs one fetch for each trigger. The fetched card is
                            // only logged here, because showCard is fed by the observeCard stream
                            // that starts in onStartAction.
                            dataRepository
                                .fetchCard(realm, cardId, preferences.locale)
                                .retryWithDelay(3000L, 5)
                                .handleError { error ->
                                    view.showError(error)
                                    Timber.e("#card fetch card error, cardId: %s, message: %s", cardId, error)
                                }
                        }
                        .subscribe({ card ->
                            Timber.d("#card fetch card success, cardId: %s", card.id)
                        }, {
                            // Reached only for errors that get past handleError. The view then
                            // gets showError with no message.
                            Timber.e(it, "#card fetch card error, cardId: %s", cardId)
                            view.showError(null)
                        })
        )
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        subscriptions.add(
                dataRepository
                        .observeCard(realm, cardId, preferences.locale)
                        .doOnNext {
                            tagsAction.onNext(CustomOptional.of(it.tagsString))
                        }
                        .subscribe(view::showCard)
        )

        // Absent or empty tag strings are skipped, and so is a repeat of the last string. When a
        // new string arrives, switchMap drops the tag query for the previous string.
        subscriptions.add(
                tagsAction
                        .filter(CustomOptional<String>::isPresent)
                        .map(CustomOptional<String>::getValue)
                        .filter { it.isNotEmpty() }
                        .distinctUntilChanged()
                        .doOnNext {
                            Timber.d("#card tags: %s", it)
                        }
                        .switchMap { dataRepository.observeTagsByTitles(realm, it, preferences.locale) }
                        .subscribe(view::showTags, {
                            Timber.e(it, "#card error get tags")
                        })
        )

        subscriptions.add(
                favoriteAction
                        .filter {
                            // A request from a logged-out user is dropped before progress is
                            // shown, so the view gets no feedback.
                            preferences.isLoggedIn()
                        }
                        .doOnNext {
                            view.showProgress(true)
                        }
                        .flatMapSingle { isFavorite ->
                            dataRepository.favoriteCard(realm, cardId, isFavorite, preferences.locale)
                                .retryWithDelay(3000L, 3)
                                .handleError { error ->
                                    Timber.e("#card error update favorite status, message: %s", error)
                                    view.showProgress(false)
                                    view.showError(error)
                                }
                        }
                        .subscribe({
                            Timber.d("#card update favorite status")
                            view.showProgress(false)
                        }, {
                            Timber.e(it, "#card error update favorite status")
                            view.showProgress(false)
                            view.showError(null)
                        })
        )

        subscriptions.add(
                fetchInstaLinkAction
                        .doOnNext {
                            view.showProgress(true)
                        }
                        .flatMapSingle {
                            // Requests the share link. The filter below hides progress when the
                            // response has a null or empty link, and only a non-empty link reaches
                            // showInstaLink.
                            dataRepository.shareCard(cardId)
                                    .retryWithDelay(3000L, 3)
                                    .handleError { error ->
                                        Timber.e("#card error fetch instagram link, message: %s", error)
                                        view.showProgress(false)
                                    }
                        }
                        .filter { (it.link?.isNotEmpty() == true).also { hasLink -> if (!hasLink) view.showProgress(false) } }
                        .map {
                            // Cannot be null here, because the filter lets only non-empty links
                            // through.
                            it.link!!
                        }
                        .subscribe(view::showInstaLink, {
                            Timber.e(it, "#card error fetch instagram link")
                            view.showProgress(false)
                        })
        )

        // Emitted last, so the card observation is already subscribed when the fetch starts. The
        // fetchCardAction subscriber was added in onCreateAction.
        fetchCardAction.onNext(Unit)
    }
}
