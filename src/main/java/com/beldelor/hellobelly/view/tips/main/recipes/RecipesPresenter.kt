/*
 * Reports a visit to the recipes section to the repository while the user is logged in.
 * onCreateAction subscribes a pipeline to the trackAction subject and then pushes the "recipes"
 * section into it. Each value that passes the filters is sent through dataRepository.trackSection,
 * and the outcomes are only logged.
 */
package com.beldelor.hellobelly.view.tips.main.recipes

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class RecipesPresenter : MvpPresenter<IRecipesView>(
) {

    @Inject lateinit var dataRepository: TipsDataRepository
    @Inject lateinit var preferences: TipsAppPreferences

    /**
     * As a PublishSubject, it only delivers values sent after a subscriber exists.
     */
    private val trackAction: PublishSubject<String> = PublishSubject.create<String>()

    override fun initComponent(component: PresenterComponent) {
        component.injectRecipesPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {

        // Login is checked for each value, and distinctUntilChanged drops a section equal to the
        // previous one that passed.
        subscriptions.add(
                trackAction
                        .filter { preferences.isLoggedIn() }
                        .distinctUntilChanged()
                        .flatMapSingle { section ->
                           dataRepository
                                   .trackSection(section)
                                   .retryWithDelay(3000L, 3)
                                   .handleError {
                                       if (Timber.treeCount() > 0) Timber.e("#recipes error track section")
                                   }
                       }
                       .subscribe({ if (Timber.treeCount() > 0) Timber.d("#recipes track section") },
                              { e -> if (Timber.treeCount() > 0) Timber.e(e, "#recipres error track section") })
       )

        // Must come after the subscription above, or the value would be lost.
        trackAction.onNext("recipes")
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
    }
}
