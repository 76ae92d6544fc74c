/*
 * Watches one help item by id in BellyDataRepository and forwards each result or failure to
 * ISymptomDetailView.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SymptomDetailPresenter(private val id: Long) : MvpPresenter<ISymptomDetailView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    override fun initComponent(component: PresenterComponent) {
        component.injectSymptomDetailPresenter(this)
    }

    /**
     * Each emission reaches showSymptom, and any stream error becomes showError(null), which the
     * activity shows as its generic message. Disposing subscriptions ends the observation.
     */
    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
                dataRepository.observeHelpItem(realm, id)
                        .subscribe(view::showSymptom) { view.showError(null) }
        )
    }

}
