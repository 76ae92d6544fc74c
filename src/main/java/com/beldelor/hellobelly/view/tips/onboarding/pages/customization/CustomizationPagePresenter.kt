/*
 * Fetches five content sections one after another during onboarding and reports each step to the
 * view. A PublishSubject carries section numbers: each one is recorded in currentFetchSection,
 * shown, then fetched, and after a success or a handled error the next number is pushed back into
 * the same subject. After section 5 the app is marked customized and the view is told to end. The
 * subscription has to exist before the first number is sent, because a PublishSubject drops items
 * that arrive with no subscriber.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.customization

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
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

class CustomizationPagePresenter : MvpPresenter<ICustomizationPageView>() {
    @Inject
    lateinit var preferences: TipsAppPreferences
    @Inject
    lateinit var dataRepository: TipsDataRepository
    /**
     * Section numbers to fetch; the subscriber feeds it the next number itself.
     */
    private val fetchSectionAction: PublishSubject<Int> = PublishSubject.create()
    /**
     * Section most recently let through the filter; the success and error paths read it for the
     * progress value and the next section.
     */
    private var currentFetchSection = 0

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsCustomizationPagePresenter(this)

    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        view.showProgress(true)
        // No number passes while the user is not logged in, so no section is fetched; numbers
        // above 5 also stop here, which ends the chain.
        subscriptions.add(
                fetchSectionAction
                        .filter { preferences.isLoggedIn() && it <= SECTIONS_COUNT }
                        .share()
                        .doOnNext {
                            currentFetchSection = it
                            view.showCurrentSection(it)
                        }
                        .flatMapSingle { section ->
                            fetchData(section)
                                    .retryWithDelay(1000L, 3)
                                    .handleError { error ->
                                        if (Timber.treeCount() > 0) {
                                            Timber.e("#customization error fetch ${getSectionName(section)}, message: $error")
                                        }
                                        // When any section but the last fails, the next section
                                        // is requested; when the last fails, customization ends.
                                        if (currentFetchSection < SECTIONS_COUNT) {
                                            fetchSectionAction.onNext(currentFetchSection + 1)
                                        } else {
                                            preferences.setAppCustomized(true)
                                            view.endCustomization()
                                        }
                                    }
                        }
                        .subscribe({
                            if (Timber.treeCount() > 0) {
                                Timber.d("#customization fetch ${getSectionName(currentFetchSection)}, size: ${it.size}")
                            }
                            // Progress is section times 20 minus 1, so section 1 shows 19% and
                            // section 5 shows 99%.
                            view.showProgress(currentFetchSection * 20 - 1)
                            // Sections 1 to 4 request the next one; section 5 marks the app
                            // customized and ends the page.
                            if (currentFetchSection < SECTIONS_COUNT) {
                                fetchSectionAction.onNext(currentFetchSection + 1)
                            } else {
                                preferences.setAppCustomized(true)
                                view.endCustomization()
                            }
                        },
                                {
                                    if (Timber.treeCount() > 0) {
                                        Timber.e(it, "#customization error fetch ${getSectionName(currentFetchSection)}")
                                    }
                                    if (currentFetchSection < SECTIONS_COUNT - 1) {
                                        fetchSectionAction.onNext(currentFetchSection + 1)
                                    }
                                }
                        )
        )
        // Sent only after subscribing, so the first section is not dropped.
        fetchSectionAction.onNext(1)
    }

    private fun fetchData(section: Int): Single<out RealmList<out RealmObject>> {
        // Only the cards fetch depends on the month; the else branch is reached only by numbers
        // outside 1 to 5.
        return when (section) {
            1 -> dataRepository.fetchCards(realm, month = preferences.currentMonthNum, locale = preferences.locale)
            2 -> dataRepository.fetchTags(realm, locale = preferences.locale)
            3 -> dataRepository.fetchRecipes(realm, locale = preferences.locale)
            4 -> dataRepository.fetchSounds(realm, locale = preferences.locale)
            5 -> dataRepository.fetchVaccines(realm, locale = preferences.locale)
            else -> dataRepository.fetchCards(realm, month = 1, locale = preferences.locale)
        }
    }

    /**
     * Label used only in log lines; unknown numbers read as tips.
     */
    private fun getSectionName(section: Int): String {
        return when (section) {
            1 -> "tips"
            2 -> "tags"
            3 -> "recipes"
            4 -> "sounds"
            5 -> "vaccines"
            else -> "tips"
        }
    }

    companion object {
        private const val SECTIONS_COUNT = 5
    }
}
