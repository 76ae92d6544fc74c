/*
 * When the presenter starts, it subscribes to the pro status and to the favourite cards for the
 * current locale, forwarding each emission to the view. Both subscriptions go into the
 * CompositeDisposable handed in by the base class. The injected fields are filled through
 * initComponent.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class FavoritesPresenter : MvpPresenter<IFavoritesView>() {


    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var tipsPreferences: TipsAppPreferences


    override fun initComponent(component: PresenterComponent) = component.injectFavoritesPresenter(this)


    override fun onStartAction(subscriptions: CompositeDisposable) {
        // distinctUntilChanged stops repeated identical pro values from triggering a full adapter
        // rebind.
        subscriptions.add(preferences.observeHasPro()
                .distinctUntilChanged()
                .subscribe(view::updatePro, { throwable ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(throwable, "#search error update pro status")
                    }
                }))

        // The realm comes from the base presenter, and the locale picks which cards count as
        // favourites.
        subscriptions.add(dataRepository.observeFavoriteCards(realm, tipsPreferences.locale)
                .subscribe(view::showCards, { throwable ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(throwable, "#favorites error load cards")
                    }
                }))
    }
}
