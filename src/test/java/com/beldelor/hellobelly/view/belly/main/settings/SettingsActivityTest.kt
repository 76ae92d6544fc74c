/*
 * Each test starts from the main screen of a week-20 user and reaches Settings through its drawer
 * row, and settings() asserts that the started activity is SettingsActivity. Changes made in
 * Settings are checked in preferences and in the stub server's user record after confirming, and
 * confirming starts the main screen again. Dialogs and popup menus are driven through
 * Robolectric's shadows of the latest one shown, then settled before anything is read.
 */
package com.beldelor.hellobelly.view.belly.main.settings

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.BellyRoutes
import java.time.LocalDate

/** Belly Settings, opened from the main screen's drawer, and the drawer's rate-us and feedback rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Set anew before each test by launch.
     */
    private lateinit var main: Activity

    @Before
    fun launch() {
        Screens.host()
        Screens.bellyUser(20)
        // Screens.host and bellyUser prepare the stub server and a week-20 user before launch, so
        // the main screen opens past the onboarding.
        main = Screens.launch(steps = 1)
    }

    private fun Activity.click(id: Int) {
        // The click's result is not checked. Two settles follow before the screen is read.
        requireViewById<View>(id).performClick()
        Screens.settle(2)
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun settings(): Activity {
        main.click(R.id.tv_nav_item_settings)
        return Screens.next(main).also { assertTrue(it is SettingsActivity) }
    }

    @Test
    fun showsTheWeekAndChangesTheDueDateAndTheLanguage() {
        val settings = settings()
        assertEquals("20", settings.text(R.id.tv_current_week))
        // The due date text uses the app's own formatter, so it follows the stored birth date
        // whatever today is.
        assertEquals("Due date: " + AppDateUtils.formatLongDate(bellyPreferences.birthAt), settings.text(R.id.tv_due_date))

        val due = LocalDate.now().plusDays(100)
        settings.click(R.id.layout_due_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months count from 0 and LocalDate months from 1, hence the minus
            // one.
            updateDate(due.year, due.monthValue - 1, due.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screens.settle(2)
        // A due date 100 days ahead moves the shown week to 26 at once, before anything is
        // confirmed.
        assertEquals("26", settings.text(R.id.tv_current_week))
        settings.click(R.id.layout_language)
        val languages = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called with the second item directly, as a tap on it would.
        shadowOf(languages).onMenuItemClickListener.onMenuItemClick(languages.menu.getItem(1))
        assertEquals("Русский", settings.text(R.id.tv_current_language))

        settings.click(R.id.tv_okay)
        val user = BellyRoutes.users.last()
        // After okay, the stub server holds the new due date, the week and the locale, and
        // preferences match them.
        assertEquals(listOf(due.toString(), "26", "ru"), listOf("birth_at", "registered_at_week", "locale").map { user.fields[it] })
        assertEquals("ru" to 26, bellyPreferences.contentLanguage to bellyPreferences.getLastWeekNumber())
        assertEquals(due.toString(), AppDateUtils.formatIsoDate(bellyPreferences.birthAt!!))
        // Confirming starts the main screen again.
        assertTrue(Screens.next(settings) is MainActivity)
    }

    @Test
    fun linkAnAccountReachesTheSignInSdks() {
        val settings = settings()
        assertEquals(View.VISIBLE, settings.requireViewById<View>(R.id.layout_sign_in).visibility)
        settings.click(R.id.layout_button_google)
        // Each button starts its SDK's sign-in screen for a result, which is read from the
        // settings activity's shadow.
        assertEquals(SignInHubActivity::class.java.name, shadowOf(settings).nextStartedActivityForResult.intent.component!!.className)
        settings.click(R.id.layout_button_facebook)
        assertEquals(FacebookActivity::class.java.name, shadowOf(settings).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun signOutGoesBackToTheOnboarding() {
        val settings = settings()
        val user = BellyRoutes.users.last()
        settings.click(R.id.tv_logout)
        // Sign-out clears the token both on the server record and in preferences.
        assertNull(user.token)
        assertFalse(bellyPreferences.hasToken())
        assertTrue(Screens.next(settings) is OnboardingActivity)
    }

    @Test
    fun rateUsAndFeedbackFromTheDrawer() {
        main.click(R.id.tv_nav_item_rate_us)
        val rateUs = ShadowDialog.getLatestDialog()
        assertTrue(rateUs.isShowing)
        // The yes answer closes the dialog and opens the store page for the app's package.
        rateUs.requireViewById<View>(R.id.layout_rate_us_yes).performClick()
        Screens.settle(2)
        assertFalse(rateUs.isShowing)
        assertEquals("market://details?id=com.beldelor.hellobelly", shadowOf(main).nextStartedActivity.dataString)

        main.click(R.id.tv_nav_item_feedback)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The feedback mail carries the user's id in its body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User id: ${bellyPreferences.userId}"))
    }
}
