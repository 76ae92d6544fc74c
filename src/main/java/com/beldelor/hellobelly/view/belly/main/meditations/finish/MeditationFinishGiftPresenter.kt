/*
 * Runs the meditation finish screen's gift and share-link requests through two subject-fed
 * pipelines built in onCreateAction, plus a status stream built in onStartAction. The gift fetch
 * is triggered once, at the end of onCreateAction, and goes ahead only when both a token and a pro
 * account are present. Its result is only logged. The view feeds the share-link pipeline through
 * fetchInstaLink; that pipeline toggles the view's progress indicator and hands any non-empty link
 * to showInstaLink. Gift status reaches the view separately, from the stored current gift link
 * rather than from the fetch result.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.handleErrorCode
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * meditationId is used only as the argument of the share-link request.
 */
class MeditationFinishGiftPresenter(private val meditationId: Long) :
    MvpPresenter<IMeditationFinishGiftView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * This subject is private, so its only emission is the onNext at the end of onCreateAction.
     */
    private val fetchGiftAction = PublishSubject.create<Unit>()
    /**
     * This is a public trigger: each emission starts one share-link request for meditationId.
     */
    val fetchInstaLink = PublishSubject.create<Unit>()

    override fun initComponent(component: PresenterComponent) {
        component.injectMeditationFinishGiftPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        //fetch gift
        subscriptions.add(fetchGiftAction
                .filter { preferencesBelly.hasToken() && preferences.hasProAccount() }
                .flatMapSingle {
                    dataRepository.fetchGiftLink()
                            .retryWithDelay(3000, 3)
                            .handleErrorCode { error ->
                                if (Timber.treeCount() > 0) Timber.e("#main error fetch gift links, code: ${error.code} message: ${error.message}")
                                // A 429 code clears the stored current gift by setting it to null;
                                // any other code is only logged.
                                if (error.code == 429) preferences.setCurrentGift(null)
                            }
                }
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.d("#main fetch gift link: ${it.link} ")
                }, { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#main error fetch gift links")
                }))

        //fetch instagram link
        subscriptions.add(fetchInstaLink
                .doOnNext { view.showInstaProgress(true) }
                .flatMapSingle { dataRepository.shareBellyItemLink(meditationId)
                        .retryWithDelay(3000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) Timber.e("#card error fetch instagram link, message: $error")
                            view.showInstaProgress(false)
                        }
                }
                .filter {
                    // A null or empty link is dropped here and the progress indicator is hidden,
                    // because no showInstaLink call will follow for it.
                    val hasLink = !it.link.isNullOrEmpty()
                    if (!hasLink) view.showInstaProgress(false)
                    hasLink

                }
                .map { it.link!! }
                .subscribe(view::showInstaLink, { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#card error fetch instagram link")
                    view.showInstaProgress(false)
                }))


        // This is emitted after the subscription is added because a PublishSubject does not
        // replay, so an earlier emission would be lost.
        fetchGiftAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // The emitted link only decides when an update happens. The value sent to updateGiftStatus
        // is read again from canShareGiftLink.
        subscriptions.add(preferences.observeCurrentGiftLink()
                .distinctUntilChanged()
                .map { preferences.canShareGiftLink() }
                .subscribe(view::updateGiftStatus, { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#main error get gift link")
                }))

    }

}
