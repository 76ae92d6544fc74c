/*
 * Setup page callbacks for the loading state, a created user's week, and creation errors.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISetupPageView : IMvpView {
    fun showLoading(isLoading: Boolean)
    fun onUserCreated(week: Int)
    fun onCreatingError(error: String?)
}
