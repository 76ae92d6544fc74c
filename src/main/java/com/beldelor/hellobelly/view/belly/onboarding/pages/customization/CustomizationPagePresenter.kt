/*
 * Steps the onboarding customization through nine numbered content sections, fetching each one
 * into Realm through the repository in turn. A PublishSubject carries section numbers. Each
 * emission records the section in currentFetchSection, tells the view, and runs fetchData. The
 * success or error handler then pushes the next number until section 9 is done. Finishing marks
 * the app customized in preferences and calls endCustomization, and onStartAction must subscribe
 * before the first number is pushed.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.realm.RealmList
import io.realm.RealmObject
import javax.inject.Inject
import timber.log.Timber

class CustomizationPagePresenter: MvpPresenter<ICustomizationPageView>() {

    override fun initComponent(component: PresenterComponent) {
        component.injectCustomizationPagePresenter(this)
    }

    @Inject
    lateinit var dataRepository: BellyDataRepository
    @Inject
    lateinit var preferences: BellyAppPreferences

    /**
     * Feeds section numbers 1..9 into the chain; after the first number, only the chain's own
     * handlers emit.
     */
    private val fetchSectionAction = PublishSubject.create<Int>()
    /**
     * Section being fetched now; the success and error handlers read it to choose the next section
     * and the progress value.
     */
    internal var currentFetchSection = 0

    override fun onStartAction(subscriptions: CompositeDisposable) {
        view.showProgress(true)

        subscriptions.add(
            fetchSectionAction
                .filter { preferences.hasToken() && it <= SECTIONS_COUNT }
                .distinctUntilChanged()
                .doOnNext {
                    currentFetchSection = it
                    view.showCurrentSection(it)
                }
                .flatMapSingle { section ->
                    return@flatMapSingle fetchData(section)
                        .retryWithDelay(1000, 3)
                        .handleError { error ->
                            if (Timber.treeCount() > 0) Timber.e("#customization error fetch ${section.getSectionName()}, message: $error")
                            // A failed section still advances, so one bad fetch does not stop the
                            // sequence; after section 9 it ends customization just like a success.
                            if (currentFetchSection < SECTIONS_COUNT) fetchSectionAction.onNext(currentFetchSection + 1)
                            else {
                                preferences.setAppCustomized(true)
                                view.endCustomization()
                            }
                        }
                }
                .subscribe({ response ->
                    if (Timber.treeCount() > 0) Timber.d("#customization fetch ${currentFetchSection.getSectionName()}, size: ${response.size}")
                    // 100 / SECTIONS_COUNT is integer division, giving 11, so section 3 reports 32
                    // and section 9 reports 98.
                    view.showProgress(currentFetchSection * (100 / SECTIONS_COUNT) - 1)
                    if (currentFetchSection < SECTIONS_COUNT) fetchSectionAction.onNext(currentFetchSection + 1)
                    else    {
                        preferences.setAppCustomized(true)
                        view.endCustomization()
                    }
                }, { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#customization error fetch ${currentFetchSection.getSectionName()}")
                    if (currentFetchSection < SECTIONS_COUNT) fetchSectionAction.onNext(currentFetchSection + 1)
                })
        )
        // Pushed after subscribing because a PublishSubject gives nothing to later subscribers;
        // the sequence starts at section 1.
        fetchSectionAction.onNext(1)
    }

    private fun Int.getSectionName(): String {
        // "tips" stands for section 1 and for any number outside 2..9.
        var value = "tips"
        when(this) {
            2 -> value = "tags"
            3 -> value = "today"
            4 -> value = "ar models"
            5 -> value = "yoga"
            6 -> value = "calm"
            7 -> value = "eat"
            8 -> value = "symptoms"
            9 -> value = "hospital bag"
        }
        return value
    }

    private fun fetchData(section: Int): Single<out RealmList<out RealmObject>> {
        return when(section) {
            1 -> dataRepository.fetchCards(realm, preferences.getLastWeekNumber(), preferences.contentLanguage)
            2 -> dataRepository.fetchCardTags(realm, preferences.contentLanguage)
            3 -> dataRepository.fetchToday(realm, preferences.contentLanguage)
            4 -> dataRepository.fetchArModels(realm)
            5 -> dataRepository.fetchYogaLessons(realm)
            6 -> dataRepository.fetchMeditations(realm)
            7 -> dataRepository.fetchHelpItems(realm, "to_eat_or_not")
            8 -> dataRepository.fetchHelpItems(realm, "symptoms")
            9 -> dataRepository.fetchHospitalBag(realm)
            else -> dataRepository.fetchCards(realm, 1, preferences.contentLanguage)
        }
    }

    companion object {
        private const val SECTIONS_COUNT = 9
    }
}
