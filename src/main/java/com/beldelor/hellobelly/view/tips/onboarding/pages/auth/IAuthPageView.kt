/*
 * Callbacks the presenter uses to toggle the auth page's progress dialog and to finish the page.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.auth

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IAuthPageView : IMvpView {

    fun showProgress(requireShow: Boolean)

    fun endAuth(provider: String?)
}
