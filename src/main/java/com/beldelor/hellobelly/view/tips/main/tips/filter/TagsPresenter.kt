/*
 * Drives the tag filter screen from the tips repository. On start it subscribes to the pro status,
 * the tag list with counts, tag clicks and a filter trigger, and adds each subscription to the
 * given disposable. A click is resolved to its tag, whose title is added to or removed from
 * tagsSet, and then sortedFilterAction fires. Each firing either shows no cards when the set is
 * empty, or opens a live card query for the selected titles, sorted by the current month and day
 * from preferences. cleanSelectedTags pulls the same trigger after emptying the set.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class TagsPresenter : MvpPresenter<ITagsView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var tipsPreferences: TipsAppPreferences

    /**
     * Emits once per change of tagsSet. Each emission starts a filter run and ends the one before
     * it.
     */
    private val sortedFilterAction = PublishSubject.create<Unit>()
    /**
     * Holds the selected tag titles, not their ids, and the card query is made by these titles.
     */
    private val tagsSet = mutableSetOf<String>()

    /**
     * The view pushes (tag id, selected) pairs here.
     */
    val clickTagAction = PublishSubject.create<Pair<Long, Boolean>>()

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsTagsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(preferences.observeHasPro()
            .distinctUntilChanged()
            .subscribe(view::updatePro, {
                // Errors are logged only when a Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#tags error update pro status")
                }
            })
        )

        subscriptions.add(dataRepository.fetchTagsWithCounts(realm, tipsPreferences.locale)
            .subscribe(view::showTags, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#tags error get tags")
                }
            })
        )

        subscriptions.add(sortedFilterAction
            .doOnNext {
                // With nothing selected, showCards receives null, and the filter below stops any
                // query from starting.
                if (tagsSet.isEmpty()) {
                    view.showCards(null)
                }
            }
            .filter { tagsSet.isNotEmpty() }
            // Each query is live: it ends at the next change of the selection (a clear too), or
            // a later commit would show the cards of an earlier selection again.
            .flatMap { dataRepository.observeCardsByTags(realm, tagsSet, tipsPreferences.locale).takeUntil(sortedFilterAction) }
            .map { dataRepository.sortCardsByDay(it, tipsPreferences.currentMonthNum, tipsPreferences.currentDayNum) }
            .subscribe(view::showCards, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#tags error filter cards")
                }
            })
        )

        subscriptions.add(clickTagAction
            .flatMapSingle { pair ->
                dataRepository.fetchTag(realm, pair.first, tipsPreferences.locale)
                    .map { TipsTag -> Pair(TipsTag, pair.second) }
            }
            .filter { !it.first.title.isNullOrEmpty() }
            .subscribe({
                it.first.title?.let { tag ->
                    if (it.second) tagsSet.add(tag) else tagsSet.remove(tag)
                }
                // Fires even when the set did not change, which restarts the card query.
                sortedFilterAction.onNext(Unit)
                if (Timber.treeCount() > 0) {
                    Timber.d("#tags clickTagAction, tagsSet: $tagsSet")
                }
            }, {
                if (Timber.treeCount() > 0) {
                    Timber.e(it, "#tags error get tag info")
                }
            })
        )
    }

    fun cleanSelectedTags() {
        // Emptying the set before signalling makes the pipeline show null cards and end any
        // running query.
        tagsSet.clear()
        sortedFilterAction.onNext(Unit)
    }
}
