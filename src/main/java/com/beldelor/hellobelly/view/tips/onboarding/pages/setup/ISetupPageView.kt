/*
 * Contract for the setup page: validation and request errors, progress, push token and device id
 * updates, and the result of creating the user.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup

import androidx.annotation.StringRes

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISetupPageView : IMvpView {
    fun showValidationError(@StringRes errResId: Int)
    fun showProgress(show: Boolean)
    fun showError(message: String?)
    fun updatePushToken(pushToken: String)
    fun updateDeviceId(deviceId: String)
    fun userCreatedOrUpdated(onboardingShown: Boolean, currentMonthNum: Int)
}
