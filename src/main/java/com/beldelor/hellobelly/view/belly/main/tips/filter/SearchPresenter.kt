/*
 * Turns the search text from the view into card queries against the repository and pushes the
 * results back to the view. It also forwards pro-status changes and the unlock list. All three
 * streams are added to the CompositeDisposable passed to onStartAction. Because searchAction is a
 * PublishSubject, queries emitted before that subscription are not replayed.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class SearchPresenter: MvpPresenter<ISearchView>() {

    companion object {
        const val MIN_SYMBOLS = 3
    }
    
    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences
    @Inject
    lateinit var preferences: GeneralAppPreferences
    /**
     * Written to by the view's query listener, and read only by the pipeline subscribed in
     * onStartAction.
     */
    val searchAction = PublishSubject.create<CustomOptional<String>>()

    override fun initComponent(component: PresenterComponent) {
        component.apply {
            injectSearchPresenter(this@SearchPresenter)
        }
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.apply {
            // distinctUntilChanged passes only real changes of the pro flag, so the adapter is not
            // refreshed with the same value.
            add(preferences.observeHasPro()
                .distinctUntilChanged()
                .subscribe(view::updatePro, { throwable ->
                    if (Timber.treeCount() > 0) Timber.e(throwable, "#search error update pro status")
                }))

            add(preferencesBelly.observeUnlockList(0)
                .subscribe(view::updateUnlockList, { throwable ->
                    if (Timber.treeCount() > 0) Timber.e(throwable, "#search error update unlock list")
                }))

            // Pipeline: drop absent values, then trim. For example, " ab " becomes "ab" (length
            // 2), which clears the cards and stops there. "gas" has length 3 and is searched.
            add(searchAction
                .filter {
                    it.isPresent()
                }
                .map { string ->
                    string.getValue()!!.trim()
                }
                // Queries shorter than MIN_SYMBOLS clear the shown cards
                .doOnNext {
                    if (it.length < MIN_SYMBOLS) {
                        view.showCards(null)
                    }
                }
                .filter {
                    it.length >= MIN_SYMBOLS
                }
                .switchMap {
                    dataRepository.searchCardsByKeywords(realm, it, preferencesBelly.contentLanguage)
                }.subscribe(view::showCards, { throwable ->
                    if (Timber.treeCount() > 0) Timber.e(throwable, "#search error")
                }
                ))
        }
    }
}
