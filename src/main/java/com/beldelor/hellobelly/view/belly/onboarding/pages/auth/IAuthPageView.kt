package com.beldelor.hellobelly.view.belly.onboarding.pages.auth

import com.beldelor.hellobelly.view.base.mvp.IMvpView

/**
 * These are the callbacks the auth presenter uses to toggle progress and leave the page.
 */
interface IAuthPageView : IMvpView {

    fun showProgress(show: Boolean)
	fun endAuth(provider: String?)
}
