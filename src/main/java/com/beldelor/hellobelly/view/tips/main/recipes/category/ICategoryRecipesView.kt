/*
 * Lets the presenter push a category's live recipe results and pro-status changes to its screen.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category

import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

// MVP

interface ICategoryRecipesView : IMvpView {

    fun showRecipes(recipes: RealmResults<TipsRecipe>)

    fun updateProState(hasPro: Boolean)

}
