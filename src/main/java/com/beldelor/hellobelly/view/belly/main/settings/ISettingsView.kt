/*
 * Declares the callbacks that SettingsPresenter calls on the settings screen: user info and week
 * changes, loading and error display, starting and stopping content sync, sign-out, and linking or
 * unlinking Google and Facebook accounts.
 */
package com.beldelor.hellobelly.view.belly.main.settings

import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ISettingsView : IMvpView {

    fun closeScreen()

    fun updateUserInfo()
    fun onWeekUpdated(oldWeek: Int, newWeek: Int)
    fun syncContent(force: Boolean)
    fun showLoading(show: Boolean)

    fun showUserLogout()

    fun oauthAdded(provider: String?)

    fun showOAuthProvider(provider: String?)

    fun showLogoutDialog(providerId: String)

    fun logoutGoogle()

    fun hideLogoutButton(providerId: String)

    fun logoutFacebook()

    fun showError(e: String?)

    fun showHasPro(belly: Boolean)

    fun stopSyncContent()
}
