/*
 * Presenter for the gift dialog. On creation it asks the repository once for a gift link, only for
 * pro accounts, and only logs the result. On start it watches the stored current gift link and
 * tells the view, for each distinct value, whether the link can be shared. The view is therefore
 * updated only through that preferences stream.
 */
package com.beldelor.hellobelly.view.general.pro.gift

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleErrorCode
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class GiftPresenter : MvpPresenter<IGiftView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * This is the fetch trigger. A PublishSubject replays nothing, so it must be subscribed before
     * onNext is called.
     */
    private val fetchGiftAction = PublishSubject.create<Unit>()


    override fun initComponent(component: PresenterComponent) {
        component.injectGiftPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            fetchGiftAction
                .filter { preferences.hasProAccount() }
                .flatMapSingle {
                    dataRepository.fetchGiftLink().retryWithDelay(3000L, 3)
                        .handleErrorCode { error ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#gift error fetch gift links, code: ${error.code} message: ${error.message}")
                            }
                            // A 429 code clears the stored current gift; every other code makes
                            // the handler return null.
                            when (error.code) {
                                429 -> preferences.setCurrentGift(null)
                                else -> null
                            }
                        }
                }
                .subscribe({
                    // The treeCount check skips building the log string when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d("#gift fetch gift link: ${it.link} ")
                    }

                }, { error ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(error, "#gift error fetch gift links")
                    }
                })
        )

        // This is emitted after the subscription above exists, because an earlier emission would
        // be lost. The filter drops it for non-pro accounts, so no request is made.
        fetchGiftAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Example: stored link values a, a, b pass distinctUntilChanged as a, b, so
        // updateGiftStatus runs twice. Each run re-reads canShareGiftLink instead of using the
        // emitted value.
        subscriptions.add(
            preferences.observeCurrentGiftLink()
                .distinctUntilChanged()
                .map { preferences.canShareGiftLink() }
                .subscribe(view::updateGiftStatus, { error ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(error, "#gift error get gift link")
                    }
                })
        )
    }



}
