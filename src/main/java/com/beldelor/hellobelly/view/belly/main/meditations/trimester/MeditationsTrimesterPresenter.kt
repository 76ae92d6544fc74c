/*
 * Supplies one trimester's meditations to the view, along with the pro status and unlock list,
 * through three subscriptions made in onStartAction and held in the given CompositeDisposable.
 * hasPro is read when the presenter is injected and afterwards changed only by the pro stream.
 * Errors from each stream are logged when a Timber tree is planted and are otherwise dropped.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class MeditationsTrimesterPresenter(
    private val trimester: Int
) : MvpPresenter<ITrimesterMeditationView>() {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var dataRepository: BellyDataRepository

    private var hasPro = false

    override fun initComponent(component: PresenterComponent) {
        component.injectMeditationsTrimesterPresenter(this)
        // Injection must come first, since preferences is lateinit and reading it before injection
        // throws.
        this.hasPro = preferences.hasProAccount()
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            preferences.observeHasPro()
                .filter { hasPro ->
                    preferencesBelly.hasToken() && this.hasPro != hasPro
                }
                .distinctUntilChanged()
                .subscribe({
                    this.hasPro = it
                    // The lambda parameter shadows the field, so this sends the new value, which
                    // was also just stored.
                    view.updateProStatus(hasPro)
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#trimester_meditations error update pro status")
                })
        )

        subscriptions.add(
            preferencesBelly.observeUnlockList(3)
                .subscribe(view::updateUnlockList, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#trimester_meditations error update unlock list")
                }
                )
        )

        subscriptions.add(
            dataRepository.observeMeditationsByTrimester(realm, trimester)
                .subscribe(view::showMeditations, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#trimester_meditations error get meditations")
                })
        )
    }
}
