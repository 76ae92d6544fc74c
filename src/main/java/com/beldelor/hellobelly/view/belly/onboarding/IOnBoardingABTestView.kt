/*
 * Declares the one callback the onboarding presenter uses to report pro access.
 */
package com.beldelor.hellobelly.view.belly.onboarding

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IOnBoardingABTestView : IMvpView {

    fun showHasPro()
}
