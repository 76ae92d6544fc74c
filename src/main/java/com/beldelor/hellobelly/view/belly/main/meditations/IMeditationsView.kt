/*
 * Contract for the meditations screen: loading, lessons and error states, and the highest opened
 * trimester.
 */
package com.beldelor.hellobelly.view.belly.main.meditations

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface IMeditationsView : IMvpView {

    fun showLessons()

    fun showLoading()

    fun showError(message: String?)

    fun updateOpenTrimester(lastOpenTrimester: Int)
}
