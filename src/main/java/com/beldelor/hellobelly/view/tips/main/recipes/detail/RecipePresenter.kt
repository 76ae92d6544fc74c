/*
 * Runs the recipe detail screen. On start it loads one recipe by id and the stored locale, then
 * passes it to the view. It also turns each signal on fetchInstaLinkAction into a shareSound
 * request and hands the resulting link to the view. Both subscriptions go into the
 * CompositeDisposable passed to onStartAction, and initComponent must inject the repository and
 * preferences first.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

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

class RecipePresenter(private val recipeId: Long) : MvpPresenter<IRecipeView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Callers push Unit here to ask for a link; signals sent before onStartAction subscribes are
     * lost, because a PublishSubject does not replay.
     */
    val fetchInstaLinkAction: PublishSubject<Unit> = PublishSubject.create()

    override fun initComponent(component: PresenterComponent) {
        component.injectRecipePresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable): Unit = subscriptions.run {
        add(
            dataRepository
                .fetchRecipe(realm, recipeId, preferences.locale)
                .subscribe(view::showRecipe) {
                    // Logging happens only when a Timber tree is planted; otherwise load errors
                    // are silently swallowed.
                    if (Timber.treeCount() > 0) Timber.e(it, "#recipe error load recipe, id: $recipeId")
                }
        )

        fetchInstaLinkAction
            .doOnNext {
                view.showInstaProgress(true)
            }
            .flatMapSingle {
                // Each request goes through retryWithDelay with a 3000 ms delay and a count of 3;
                // the handleError block logs and clears the progress indicator.
                dataRepository.shareSound(recipeId).retryWithDelay(
                    delayInMillis = 3000,
                    retryCount = 3
                ).handleError {
                    if (Timber.treeCount() > 0)
                        Timber.e("#recipe error fetch instagram link, message: $it")
                    view.showInstaProgress(false)
                }
            }
            .doOnNext {
                // A result with a null or empty link clears progress here and is then dropped by
                // the filter, so showInstaLink only receives non-empty strings.
                if (it.link.isNullOrEmpty()) view.showInstaProgress(false)
            }
            .filter { !it.link.isNullOrEmpty() }
            .map { it.link!! }
            .subscribe(view::showInstaLink) {
                if (Timber.treeCount() > 0) Timber.e(it, "#recipe error fetch instagram link")
                view.showInstaProgress(false)
            }
            .also(::add)
    }
}
