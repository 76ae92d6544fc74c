/*
 * Turns query strings from the screen into card results from the tips repository and feeds a
 * separate analytics stream. Accepted queries are forwarded to analyticsAction, which is reported
 * after a quiet minute. Both subjects are PublishSubjects, so values sent while nothing is
 * subscribed are lost.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SearchPresenter : MvpPresenter<ISearchView>() {

    companion object {
        /**
         * SearchActivity uses the same threshold to choose between its two empty states.
         */
        const val MIN_SYMBOLS = 3
    }

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var tipsPreferences: TipsAppPreferences

    // simple source for updated query
    val searchAction: PublishSubject<CustomOptional<String>> = PublishSubject.create()
    // source for analytic
    private val analyticsAction: PublishSubject<CustomOptional<String>> = PublishSubject.create()

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsSearchPresenter(this)
    }

    /**
     * Only queries longer than MIN_SYMBOLS are reported. Debounce waits a minute after the last
     * one, so "milk" followed by "milky" tracks only "milky". Words are counted by splitting on
     * single spaces, so "baby food" counts 2.
     */
    override fun onCreateAction(disposable: CompositeDisposable) {
        // analytic for search value
        disposable.add(analyticsAction
            .filter { it.isPresent() }
            .map { it.getValue() }
            .filter { it.length > MIN_SYMBOLS }
            .debounce(1, TimeUnit.MINUTES)
            .distinctUntilChanged()
            .subscribe({
                Analytics.trackEventWithParam(
                    "tips_app_search_words_count", "count", it.split(" ").size)
                Analytics.trackEventWithParam(
                    "tips_app_search_value", "value", it.trim())
            }, {
                if (Timber.treeCount() > 0) Timber.e(it, "#search error track analytic")
            }))
    }

    /**
     * Repeated pro values are skipped, so the adapter refreshes only on a real change.
     */
    override fun onStartAction(disposable: CompositeDisposable) {
        // check updated pro status
        disposable.add(preferences.observeHasPro()
            .distinctUntilChanged()
            .subscribe(view::updatePro, {
                if (Timber.treeCount() > 0) Timber.e(it, "#search error update pro status")
            }))

        // search
        disposable.add(
            searchAction
                .filter { it.isPresent() }
                .map { it.getValue().trim() }
                .doOnNext {
                    // show empty state if search value is too short
                    if (it.length < MIN_SYMBOLS)
                        // A short query, for example "  ab " trimmed to length 2, clears the list
                        // with null and never reaches the repository.
                        view.showCards(null)
                }
                .filter { it.length >= MIN_SYMBOLS }
                .switchMap {
                    // switchMap drops the previous repository observation when a new query
                    // arrives, so results for an older query cannot overwrite newer ones.
                    analyticsAction.onNext(CustomOptional.of(it))
                    dataRepository.observeCardsByKeywords(realm, it, tipsPreferences.locale)
                }
                .subscribe(view::showCards, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#search error")
                }))
    }

}
