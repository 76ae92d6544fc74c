/*
 * View contract for onboarding that adds one callback, showHasPro, to IMvpView.
 */
package com.beldelor.hellobelly.view.tips.onboarding

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IOnboardingView : IMvpView {

    fun showHasPro()

}
