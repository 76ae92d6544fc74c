/*
 * View side of the customization page, called by its presenter for progress, sections and the end.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.customization

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ICustomizationPageView : IMvpView {
    fun showProgress(show: Boolean)
    fun showProgress(progress: Int)

    fun endCustomization()
    fun showCurrentSection(section: Int)
}
