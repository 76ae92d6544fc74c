/*
 * Drives the detail screen for one meditation, chosen by id. onCreateAction wires a fetch subject
 * that refreshes the meditation in Realm. onStartAction then binds the view to pro status, the
 * downloaded file path and a stored copy of the meditation, wires sharing, and emits the fetch
 * trigger; that trigger needs the onCreateAction subscription to exist already. Sharing starts
 * from outside through fetchShareAction and is ignored when there is no token.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class MeditationPresenter(private val meditationId: Long) : MvpPresenter<IMeditationView>() {

    private val fetchAction = PublishSubject.create<Unit>()
    /**
     * Public so callers can push share requests. Emissions before onStartAction subscribes are
     * lost.
     */
    val fetchShareAction = PublishSubject.create<Unit>()

    lateinit var preferences: GeneralAppPreferences
    lateinit var dataRepository: BellyDataRepository
    lateinit var preferencesBelly: BellyAppPreferences

    override fun initComponent(component: PresenterComponent) = component.injectMeditationPresenter(this)

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        subscriptions.add(fetchAction
                .flatMapSingle {
                    dataRepository
                            .fetchMeditation(realm, meditationId)
                            .retryWithDelay(3000L, 5)
                            .handleError { Timber.e("#meditation error fetch meditation, message: $it") }
                }
                .subscribe({
                    // The result is only logged here; the view gets the meditation from the
                    // fetchMeditationCopy subscription in onStartAction.
                    Timber.d("#meditation fetch meditation success, id: ${it.id}")
                }, {
                    Timber.e(it, "#meditation error fetch")
                }))
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // Pro status comes from GeneralAppPreferences, but the token check reads
        // BellyAppPreferences.
        subscriptions.add(preferences
                .observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .subscribe(view::showHasPro, {
                    Timber.e(it, "#meditation error update pro status")
                }))

        // Empty Optionals are skipped, so the view is never called with no path.
        subscriptions.add(preferencesBelly
                .observeDownloadedMeditations(meditationId)
                .filter { it.isPresent() }
                .map { it.get() }
                .subscribe(view::showDownloadedMeditation, {
                    Timber.e(it, "#meditation error load downloaded meditation")
                }))

        subscriptions.add(dataRepository
                .fetchMeditationCopy(realm, meditationId)
                .subscribe(view::showMeditation, {
                    Timber.e(it, "#meditation error show meditation")
                }))

        subscriptions.add(fetchShareAction
                .filter { preferencesBelly.hasToken() }
                .doOnNext {
                    // The dialog opens before the request, and each exit path closes it: success,
                    // the handleError callback and a stream error.
                    view.showProgressDialog(true)
                }
                .flatMapSingle {
                    dataRepository
                            .shareYogaLink(meditationId)
                            .retryWithDelay(3000L, 3)
                            .handleError {
                                Timber.e("#meditation error fetch share url, message: $it")
                                view.showProgressDialog(false)
                            }
                }
                .subscribe({
                    Timber.d("#meditation share link: ${it.link}")
                    view.showProgressDialog(false)
                    view.shareLink(it.link)
                }, {
                    Timber.e(it, "#meditation error fetch share link")
                    view.showProgressDialog(false)
                }))

        // A fetch runs on every start, not just once at creation.
        fetchAction.onNext(Unit)
    }

}
