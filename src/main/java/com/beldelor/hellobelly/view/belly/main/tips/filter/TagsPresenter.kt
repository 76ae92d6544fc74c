/*
 * Drives the tag filter screen: on start it sends pro status, the unlock list and the tags for the
 * content language to the view, and it turns tag clicks into card searches. A clicked tag id is
 * looked up, its title is added to or removed from tagsSet, and filterAction then fires.
 * filterAction searches cards that match tagsSet, sorts them and shows them, or shows null when
 * the set is empty. cleanSelectedTags empties the set and goes through the same path. Both
 * subjects are PublishSubjects, so anything emitted before onStartAction subscribes is lost.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.observeOnMain
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class TagsPresenter : MvpPresenter<ITagsView>() {

    /**
     * Emits a pair of tag id and new checked state.
     */
    val clickTagAction = PublishSubject.create<Pair<Long, Boolean>>()
    private val filterAction = PublishSubject.create<Unit>()

    /**
     * Holds tag titles, not ids, because the card search takes titles. Being a set, adding a title
     * twice has no effect.
     */
    private val tagsSet = mutableSetOf<String>()

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    fun cleanSelectedTags() {
        tagsSet.clear()
        filterAction.onNext(Unit)
    }

    override fun initComponent(component: PresenterComponent) {
        component.injectTagsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(
            preferences.observeHasPro()
                .observeOnMain()
                .subscribe(
                    view::updatePro,
                    { Timber.e(it, "#tags error update pro status") }
                )
        )

        subscriptions.add(
            preferencesBelly.observeUnlockList(0)
                .subscribe(
                    view::updateUnlockList,
                    { Timber.e(it, "#tags error update unlock list") }
                )
        )

        subscriptions.add(
            dataRepository.observeTagsByLocale(realm, preferencesBelly.contentLanguage)
                .subscribe(
                    view::showTags,
                    { Timber.e(it, "#tags error get tags") }
                )
        )

        subscriptions.add(
            filterAction
                .doOnNext { if (tagsSet.isEmpty()) view.showCards(null) }
                .filter { !tagsSet.isEmpty() }
                .switchMap {
                    dataRepository.searchCardsByTags(
                        realm,
                        tagsSet,
                        preferencesBelly.contentLanguage
                    )
                }
                .map {
                    // Reorders the results using the last week number and the last week's card
                    // count stored in preferences.
                    dataRepository.cardSortByCurrentDay(
                        it,
                        preferencesBelly.getLastWeekNumber(),
                        preferencesBelly.getLastWeekCardsCount()
                    )
                }
                .subscribe(
                    view::showCards,
                    { Timber.e(it, "#tags error filter cards") }
                )
        )

        subscriptions.add(
            clickTagAction
                .flatMapSingle { pair ->
                    dataRepository.fetchTagById(
                        realm,
                        pair.first,
                        preferencesBelly.contentLanguage
                    ).map {
                        // Pairs the fetched tag with the checked flag from the click.
                        it to pair.second
                    }
                }
                .filter { it.first.title?.isNotEmpty() ?: false }
                .subscribe(
                    { pair ->
                        pair.first.title?.let {
                            // A checked tag adds its title and an unchecked tag removes it. Tags
                            // whose title is null or empty never reach this point.
                            if (pair.second) {
                                tagsSet.add(it)
                            } else {
                                tagsSet.remove(it)
                            }
                        }
                        filterAction.onNext(Unit)
                        Timber.d("#tags clickTagAction, tagsSet: $tagsSet")
                    },
                    { Timber.e(it, "#tags error get tag info") }
                )
        )
    }
}
