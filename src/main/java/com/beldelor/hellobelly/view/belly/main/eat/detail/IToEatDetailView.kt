/*
 * Contract through which the presenter hands the screen either one loaded item or an error
 * message.
 */
package com.beldelor.hellobelly.view.belly.main.eat.detail

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IToEatDetailView: IMvpView {
    fun showItem(item: BellyHelpItem)
    fun showError(message: String?)
}
