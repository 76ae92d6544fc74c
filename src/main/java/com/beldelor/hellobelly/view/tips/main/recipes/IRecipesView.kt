/*
 * View contract for the recipes screen, adding only an error message callback.
 */
package com.beldelor.hellobelly.view.tips.main.recipes

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IRecipesView : IMvpView {

    fun showError(message: String)
}
