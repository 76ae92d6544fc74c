/*
 * Tests the tips mode's main-screen drawer, its settings screen and the notifications prompt, each
 * for a user whose child is two months old. Each test starts the host, creates the user with
 * TipsScreens.user and opens the main screen through Screens.launchMode(1). Rows are then tapped
 * by their text inside the drawer's header view. The server's side is checked through
 * TipsSections.user, the stub's record found by the stored token, and the local side through the
 * preferences in Repositories.
 */
package com.beldelor.hellobelly.view.tips.main

import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity as BellyOnboardingActivity
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.view.tips.TipsScreens
import com.beldelor.hellobelly.view.tips.TipsScreens.click
import com.beldelor.hellobelly.view.tips.TipsScreens.tap
import com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The main screen's drawer, the settings and the notifications prompt, for a mother of a two-month-old. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreenTest {

    /**
     * Clicks the menu icon and returns the navigation view's first header, the view that holds the
     * drawer's rows; click settles the looper three times, so the drawer is laid out by then.
     */
    private fun MainActivity.drawer(): View {
        click(R.id.iv_menu)
        return findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
    }

    @Test
    fun drawerShowsTheUserAndSendsFeedbackAndSwitchesToBelly() {
        Screens.host()
        TipsScreens.user("tips-drawer", months = 2)
        val main = Screens.launchMode(1) as MainActivity
        val header = main.drawer()
        // The header's texts in screen order: the user's name, then each row, so a change in the
        // order or wording of a row breaks this list.
        assertEquals(listOf("Mom", "Tips", "Sounds", "Recipes", "Vaccinations", "Switch to pregnancy mode", "Settings", "Send feedback"),
            Screens.texts(header))
        assertNotNull(header.findViewById<ImageView>(R.id.iv_user_avatar)!!.drawable)

        main.tap("Send feedback", header)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User id: ${TipsSections.user.id}"))

        // Switching mode finishes the main screen and goes through Splash, which leads to the
        // pregnancy onboarding and stores mode 0.
        main.tap("Switch to pregnancy mode", header)
        assertTrue(main.isFinishing)
        val splash = Screens.next(main) as SplashActivity
        assertTrue(Screens.next(splash) is BellyOnboardingActivity)
        assertEquals(0, Repositories.generalPreferences.getCurrentMode())
    }

    @Test
    fun settingsChangeTheBirthDateAndSignOutToTheOnboarding() {
        Screens.host()
        TipsScreens.user("tips-settings", months = 2)
        val main = Screens.launchMode(1) as MainActivity
        main.tap("Settings", main.drawer())
        val settings = Screens.next(main) as SettingsActivity

        // Eight months and ten days back, so the saved date makes the tips month 9, as asserted
        // below.
        val birth = LocalDate.now().minusMonths(8).minusDays(10)
        settings.click(R.id.edit_kid_birth)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker counts months from zero, so LocalDate's monthValue is lowered by one.
        dialog.datePicker.updateDate(birth.year, birth.monthValue - 1, birth.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(1)
        settings.click(R.id.tv_button_ok)
        // Settling inside the wait lets the save's posted steps run until the settings screen
        // finishes.
        MainLooper.until { Screens.settle(1); settings.isFinishing }
        val user = TipsSections.user
        assertEquals(birth.toString(), user.fields["birth_at"])
        assertEquals("2" to "1", user.fields["avatar_id"] to user.fields["kid_avatar_id"])
        assertEquals(9, Repositories.tipsPreferences.currentMonthNum)
        Screens.settle(5)
        assertTrue(Screens.texts(main).contains("9 months"))

        main.tap("Settings", main.drawer())
        val again = Screens.next(main) as SettingsActivity
        again.click(R.id.tv_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainLooper.until { Screens.settle(1); again.isFinishing }
        // Signing out drops the user's token on the stub server and the local login, and then
        // leads to the tips onboarding.
        assertNull(user.token)
        assertFalse(Repositories.tipsPreferences.isLoggedIn())
        assertTrue(Screens.next(again) is OnboardingActivity)
    }

    @Test
    fun withNotificationsOffTheMainScreenAsksForThem() {
        Screens.host()
        // Notifications are turned off before the user and the screen exist, so the main screen
        // shows its prompt at launch and the settings row carries an alert.
        MainLooper.notifications.setNotificationsEnabled(false)
        TipsScreens.user("tips-notifications", months = 2)
        val main = Screens.launchMode(1) as MainActivity
        val prompt = main.supportFragmentManager.findFragmentByTag("dialog-notification") as DialogFragment
        assertTrue(Screens.texts(prompt.requireView()).contains("Turn on notifications to get new tips for your baby 👶"))
        assertEquals(View.VISIBLE, main.drawer().findViewById<View>(R.id.iv_settings_alert)!!.visibility)

        // Allow opens the system's notification settings for the app. The prompt is removed on a
        // later turn of the looper, hence the wait, and the preferences record that it was shown.
        main.tap("Allow 🍿", prompt.requireView())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
        MainLooper.until { !prompt.isAdded }
        assertTrue(Repositories.tipsPreferences.isNotificationDialogShown)
    }
}
