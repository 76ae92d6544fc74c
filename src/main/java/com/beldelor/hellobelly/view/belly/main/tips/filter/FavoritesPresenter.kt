/*
 * When the view starts, three subscriptions are opened and each one feeds an IFavoritesView
 * method: pro status, the unlock list for content type 0, and favourite cards read through the
 * presenter's realm. All three go into the passed CompositeDisposable, so clearing it ends them.
 * Errors are only logged.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class FavoritesPresenter : MvpPresenter<IFavoritesView>() {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var dataRepository: BellyDataRepository

    override fun initComponent(component: PresenterComponent) {
        component.injectBellyFavoritesPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // distinctUntilChanged drops repeated pro values, which avoids needless full adapter
        // redraws.
        subscriptions.add(preferences.observeHasPro().distinctUntilChanged().subscribe(view::updatePro, {
            // Logging happens only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.e(it, "#favorites error update pro status")
        }))

        subscriptions.add(preferencesBelly.observeUnlockList(0).subscribe(view::updateUnlockList, {
            if (Timber.treeCount() > 0) Timber.e(it, "#favorites error update unlock list")
        }))

        subscriptions.add(dataRepository.observeFavouriteCards(realm).subscribe(view::showCards, {
            if (Timber.treeCount() > 0) Timber.e(it, "#favorites error load cards")
        }))
    }
}
