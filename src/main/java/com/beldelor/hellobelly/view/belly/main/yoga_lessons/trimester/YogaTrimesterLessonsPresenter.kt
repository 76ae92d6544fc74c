/*
 * Feeds the trimester lesson view from three streams subscribed in onStartAction: the pro flag,
 * the unlock list and the sorted lessons of this presenter's trimester. All three subscriptions go
 * into the given CompositeDisposable, which holds them for disposal. Each stream's errors are
 * logged only when a Timber tree is planted.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class YogaTrimesterLessonsPresenter(
    private val trimester: Int
) : MvpPresenter<IYogaTrimesterLessonsView>() {

    @Inject lateinit var preferencesBelly: BellyAppPreferences
    @Inject lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var dataRepository: BellyDataRepository

    override fun initComponent(component: PresenterComponent) {
        component.injectYogaTrimesterLessonsPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // A pro value passes only if a token is stored at the moment it is emitted, and
        // distinctUntilChanged then drops values equal to the last one passed, e.g. true, true,
        // false reaches the view as true, false.
        subscriptions.add(
            preferences.observeHasPro()
                .filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .subscribe(
                    view::updateProStatus,
                    { if (Timber.treeCount() > 0) Timber.e(it, "#yoga_lessons error update pro status") }
                )
        )

        subscriptions.add(preferencesBelly.observeUnlockList(2)
            .subscribe(
                view::updateUnlockList,
                { if (Timber.treeCount() > 0) Timber.e(it, "#yoga_lessons error get unlock list") }
            ))

        subscriptions.add(dataRepository.observeYogaLessonsSorted(realm, trimester)
            .subscribe(
                view::showLessons,
                { if (Timber.treeCount() > 0) Timber.e(it, "#yoga_lessons error get lessons") }
            ))
    }

}
