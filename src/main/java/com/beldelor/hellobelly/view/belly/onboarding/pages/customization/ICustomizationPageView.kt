/*
 * Calls the customization presenter makes on its screen: progress, the section now loading, and
 * completion.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ICustomizationPageView: IMvpView {

    fun showProgress(visible: Boolean)
    fun showProgress(progress: Int)
    fun endCustomization()
    fun showCurrentSection(section: Int)
}
