/*
 * Reports a visit to the sounds section through the data repository, but only for a logged-in
 * user. The lateinit repository and preferences are only filled by initComponent, so it has to run
 * before onCreateAction builds the tracking chain. onCreateAction subscribes to trackAction, then
 * pushes "sounds" into it. Each accepted name goes to trackSection with retries. Failures are
 * logged rather than passed on.
 */
package com.beldelor.hellobelly.view.tips.main.sounds

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class SoundsPresenter : MvpPresenter<ISoundsView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * A PublishSubject replays nothing to late subscribers, so a name emitted before
     * onCreateAction subscribes is lost.
     */
    private val trackAction: PublishSubject<String> = PublishSubject.create()

    override fun initComponent(component: PresenterComponent) {
        component.injectSoundsPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // distinctUntilChanged drops a name that repeats the last one passed through. A repeated
        // "sounds" is therefore tracked once for as long as this subscription lives.
        subscriptions.add(
            trackAction
                .filter { preferences.isLoggedIn() }
                .distinctUntilChanged()
                .flatMapSingle { section ->
                    // Retry every 3 seconds, up to 3 times
                    dataRepository.trackSection(section)
                        .retryWithDelay(3000L, 3)
                        .handleError {
                            // Messages are written only when a Timber tree is planted.
                            if (Timber.treeCount() > 0) {
                                Timber.e("#sounds error track section")
                            }
                        }
                }
                .subscribe(
                    { _ ->
                        if (Timber.treeCount() > 0) {
                            Timber.d("#sounds track section")
                        }
                    },
                    { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#sounds error track section")
                        }
                    }
                )
        )

        // This emits after the subscribe above, so the chain is already listening and receives it.
        trackAction.onNext("sounds")
    }

    override fun onStartAction(subscriptions: CompositeDisposable) = Unit

}
