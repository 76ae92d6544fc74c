/*
 * Feeds the category view from two Rx streams added to the base presenter's CompositeDisposable in
 * onStartAction. The first watches recipes for the category and the stored locale, and sends each
 * result to showRecipes. The second watches the pro flag and forwards distinct values to
 * updateProState only while the user is logged in. Errors on either stream are logged, not
 * rethrown.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * category may be null and is passed to the repository as is.
 */
class CategoryRecipesPresenter(private val category: String?) : MvpPresenter<ICategoryRecipesView>() {

    @Inject
    lateinit var dataRepository: TipsDataRepository
    @Inject
    lateinit var preferences: TipsAppPreferences
    @Inject
    lateinit var preferencesGeneral: GeneralAppPreferences


    // MVP

    override fun initComponent(component: PresenterComponent) {
        component.injectCategoryRecipesPresenter(this)
    }


    // LIFE CYCLE

    override fun onStartAction(disposables: CompositeDisposable) {
        disposables.add(
            dataRepository.observeRecipesByCategory(realm, category, preferences.locale)
                .subscribe(view::showRecipes) {
                    // Logs only when a Timber tree is planted; with no tree the error is dropped.
                    if (Timber.treeCount() > 0) Timber.e(it, "#recipes error get list by category: $category")
                }
        )

        disposables.add(
            preferencesGeneral.observeHasPro()
                .filter { preferences.isLoggedIn() }
                .distinctUntilChanged()
                .subscribe(view::updateProState) {
                    if (Timber.treeCount() > 0) Timber.e(it, "#recipes error get pro by category: $category")
                }
        )
    }
}
