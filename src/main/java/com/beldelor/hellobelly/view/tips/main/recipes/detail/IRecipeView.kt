/*
 * Declares what the recipe detail screen must show: the recipe itself, an image link for story
 * sharing, and progress.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IRecipeView : IMvpView {

    fun showRecipe(recipe: TipsRecipe)

    fun showInstaLink(link: String)

    fun showInstaProgress(inProgress: Boolean)
}
