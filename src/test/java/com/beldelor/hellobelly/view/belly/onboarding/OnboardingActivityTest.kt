/*
 * Walks a new user through the belly onboarding against a stub server. Each test launches the
 * onboarding with the choreographer paused, then pages from the intro to the setup page. One test
 * saves the setup page's state and rebuilds the activity from it. Another sets a due date and
 * registers, then passes customization, sign-in and the paywall to reach the main screen. The last
 * picks a week or a last-period date and checks the two dates or the week derived from it.
 */
package com.beldelor.hellobelly.view.belly.onboarding

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubserver.BellyRoutes
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The belly onboarding as a new user goes through it, from Splash to the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    private lateinit var onboarding: Activity

    @Before
    fun launch() {
        Screens.host()
        // The setup page's womb bobs without end: frames come only as settle advances the clock.
        ShadowChoreographer.setPaused(true)
        onboarding = Screens.launch(steps = 1)
    }

    private fun click(id: Int) {
        onboarding.requireViewById<View>(id).performClick()
        Screens.settle(2)
    }

    private fun text(id: Int) = onboarding.requireViewById<TextView>(id).text.toString()

    /**
     * Converts the date to a Date at local midnight and formats it with the app's long format, so
     * it can be compared with the text the screen shows.
     */
    private fun long(date: LocalDate) = AppDateUtils.formatLongDate(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()))

    /** Picks [date] in the date dialog that the row [id] opens, with its OK. */
    private fun pick(id: Int, date: LocalDate) {
        click(id)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months count from 0, hence monthValue − 1. The dialog's OK button
            // then applies the date.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screens.settle(2)
    }

    private fun introToSetup() {
        assertTrue(Screens.texts(onboarding).contains("Tips for every week of your pregnancy"))
        // Three Next clicks lead from the intro pages to the setup page.
        repeat(3) { click(R.id.tv_next) }
    }

    @Test
    fun aRecreatedOnboardingStaysOnItsPage() {
        introToSetup()
        // The activity's saved state goes into a Bundle, and a new onboarding is set up from it.
        // Finding layout_button_set proves the rebuilt activity is on the setup page again.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(onboarding, it) }
        val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup(state).get()
        Screens.settle(2)
        assertNotNull(again.findViewById<View>(R.id.layout_button_set))
    }

    @Test
    fun newUserGoesFromTheIntroToTheMainScreen() {
        introToSetup()
        val users = BellyRoutes.users.size
        // With no date chosen, Set is disabled, and clicking it registers no user on the stub
        // server.
        assertFalse(onboarding.requireViewById<View>(R.id.layout_button_set).isEnabled)
        click(R.id.layout_button_set)
        assertEquals(users, BellyRoutes.users.size)

        val due = LocalDate.now().plusDays(200)
        pick(R.id.layout_due_date, due)
        // A due date 200 days ahead means 80 days have passed since a last period 280 days before
        // the due date. 80 ÷ 7 ≈ 11.4, which the screen shows as week 12.
        assertEquals("You are in week 12 \uD83D\uDC76", text(R.id.tv_set))
        assertEquals(long(due.minusDays(280)), text(R.id.tv_last_period_value))
        assertTrue(onboarding.requireViewById<View>(R.id.layout_button_set).isEnabled)

        click(R.id.layout_button_set)
        val user = BellyRoutes.users.last()
        // The server receives the due date in ISO form and the week as the string "12", and the
        // stored user id matches the server's.
        assertEquals(due.toString() to "12", user.fields["birth_at"] to user.fields["registered_at_week"])
        assertEquals(user.id, bellyPreferences.userId)

        // Customization fills the app's content, then the sign-in page.
        for (turn in 0 until 100) if (onboarding.findViewById<View?>(R.id.tv_skip_now) == null) Screens.settle(1)
        assertTrue(bellyPreferences.isAppCustomized())
        click(R.id.layout_button_google)
        // Google and Facebook sign-in are only checked as started for a result; neither activity
        // is run.
        assertEquals(SignInHubActivity::class.java.name, shadowOf(onboarding).nextStartedActivityForResult.intent.component!!.className)
        click(R.id.layout_button_facebook)
        assertEquals(FacebookActivity::class.java.name, shadowOf(onboarding).nextStartedActivityForResult.intent.component!!.className)
        Screens.settle(50)
        click(R.id.tv_skip_now)
        // Skipping sign-in records the skip in the preferences.
        assertTrue(bellyPreferences.isUserOauthAuthorizedSkip())

        // The paywall (billing answers unpaid) closes to the main screen.
        click(R.id.iv_close)
        // Closing the paywall starts the main screen.
        assertTrue(Screens.next(onboarding) is MainActivity)
    }

    @Test
    fun setupComputesTheOtherTwoFromTheWeekOrTheLastPeriod() {
        introToSetup()
        val weeks = onboarding.requireViewById<RecyclerView>(R.id.rv_week_selector)
        // Takes the last laid-out circle of the week selector and reads its week number before
        // clicking it.
        val circle = weeks.getChildAt(weeks.childCount - 1)
        val week = circle.requireViewById<TextView>(R.id.week_number).text.toString().toLong()
        circle.requireViewById<View>(R.id.week_circle).performClick()
        Screens.settle(2)
        // For week w, the expected last period is today minus (w − 1) weeks, and the due date is
        // 40 weeks after that. For example, week 12 gives a last period 11 weeks back.
        val lastPeriod = LocalDate.now().minusWeeks(week - 1)
        assertEquals("You are in week $week \uD83D\uDC76", text(R.id.tv_set))
        assertEquals(long(lastPeriod) to long(lastPeriod.plusWeeks(40)), text(R.id.tv_last_period_value) to text(R.id.tv_due_date_value))

        // A last period 100 days ago gives 100 ÷ 7 ≈ 14.3, shown as week 15, and a due date 280 −
        // 100 = 180 days from today.
        pick(R.id.layout_last_period_date, LocalDate.now().minusDays(100))
        assertEquals("You are in week 15 \uD83D\uDC76", text(R.id.tv_set))
        assertEquals(long(LocalDate.now().plusDays(180)), text(R.id.tv_due_date_value))
    }
}
