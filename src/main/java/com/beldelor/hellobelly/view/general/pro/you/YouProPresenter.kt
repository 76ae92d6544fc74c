/*
 * Runs the data side of the pro screen: on create it asks for a gift link once, and on start it
 * turns the stored gift link into a share flag for the view. fetchGiftAction is a PublishSubject,
 * so the fetch pipeline subscribes first and then gets a single Unit; a request runs only when a
 * token and a pro account are both present. The fetch result itself is only logged, so gift status
 * reaches the view only through the preference observable.
 */
package com.beldelor.hellobelly.view.general.pro.you

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleErrorCode
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class YouProPresenter: MvpPresenter<IYouProView>()  {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    override fun initComponent(component: PresenterComponent) {
        component.injectYouProPresenter(this)
    }

    private val fetchGiftAction = PublishSubject.create<Unit>()

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            fetchGiftAction
                .filter { preferencesBelly.hasToken() && preferences.hasProAccount() }
                .flatMapSingle {
                    dataRepository.fetchGiftLink()
                        .retryWithDelay(3_000, 3)
                        .handleErrorCode {
                            if (Timber.treeCount() > 0) Timber.e("#you_pro error fetch gift links, code: ${it.code} message: ${it.message}")
                            // An error code of 429 clears the stored current gift, which can
                            // change what the start-time pipeline emits.
                            if (it.code == 429) {
                                preferences.setCurrentGift(null)
                            }
                        }
                }
                .subscribe ({
                    // The treeCount check skips building the log message when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) Timber.d("#you_pro fetch gift link: ${it.link} ")
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#main error fetch gift links")
                })
        )
        // This emission has to come after the subscription above, because a PublishSubject does
        // not replay to later subscribers.
        fetchGiftAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            preferences.observeCurrentGiftLink()
                .distinctUntilChanged()
                .map { preferences.canShareGiftLink() }
                .subscribe (view::updateGiftStatus, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#you_pro error get gift link")
                })

        )
    }

}
