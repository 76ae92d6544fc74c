/*
 * Declares what a settings presenter can ask its screen to do: show progress and wait states,
 * validation and plain errors, per-provider logout, locale and pro-status updates, content sync,
 * and OAuth provider display.
 */
package com.beldelor.hellobelly.view.tips.main.settings

import androidx.annotation.StringRes
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISettingsView : IMvpView {
    fun showProgress(show: Boolean)
    fun showValidationError(@StringRes messageRes: Int)
    fun showError(message: String?)
    fun moveToIntro()
    fun updateProStatus(isPro: Boolean)
    fun showLogoutDialog(provider: String)
    fun hideLogoutButton(provider: String)
    fun updateLocale(locale: String)
    fun syncContent(fakeSync: Boolean)
    fun logoutFacebook()
    fun logoutGoogle()
    fun userUpdated(month: Int)
    fun showWaitDialog(show: Boolean)

    fun showOAuthProvider(provider: String?)
    fun oauthAdded(provider: String?)
}
