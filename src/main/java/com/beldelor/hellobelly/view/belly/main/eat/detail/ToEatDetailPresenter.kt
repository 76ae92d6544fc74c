/*
 * Observes the help item with the given id through the injected repository and forwards each
 * emitted item to the view. Any error is reduced to showError(null), so the view shows its generic
 * message. dataRepository is set in initComponent, which must run before onStartAction reads it.
 */
package com.beldelor.hellobelly.view.belly.main.eat.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ToEatDetailPresenter(private val id: Long): MvpPresenter<IToEatDetailView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    override fun initComponent(component: PresenterComponent) {
        component.injectToEatDetailPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            dataRepository
                .observeHelpItem(realm, id)
                .subscribe(view::showItem) { view.showError(null) }
        )
    }
}
