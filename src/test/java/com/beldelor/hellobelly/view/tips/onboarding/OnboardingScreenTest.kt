/*
 * Runs the tips onboarding as a new user. Launching in mode 1 lands on the intro, five taps on
 * next walk its pages, and the setup page then takes a future birth date, which must be refused
 * without creating a user, and a valid one, which creates the user, customizes the app and moves
 * to the auth page. Skipping auth and closing the paywall opens MainActivity. The page extension
 * reads the fragment in frame_content and setBirth wraps the date dialog, so each assertion checks
 * which page the flow has reached.
 */
package com.beldelor.hellobelly.view.tips.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.data.repositories.Repositories
import io.realm.Realm
import com.beldelor.hellobelly.view.tips.TipsScreens.click
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.TipsSections
import com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.TipsRoutes
import java.time.LocalDate

/** Tips onboarding: from Splash in mode 1 through its pages to the month tips, as a new user. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {

    /**
     * The non-null assertion fails at once if frame_content holds no fragment at that moment.
     */
    private val OnboardingActivity.page: Fragment get() = supportFragmentManager.findFragmentById(R.id.frame_content)!!

    /** Picks [birth] in the setup page's date dialog and taps the page's button. */
    private fun OnboardingActivity.setBirth(birth: LocalDate) {
        click(R.id.edit_kid_birth)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so monthValue - 1: a June birth goes in as 5.
        dialog.datePicker.updateDate(birth.year, birth.monthValue - 1, birth.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One settle between the dialog's OK and the page's button, so the picked date is set
        // before the button tap.
        Screens.settle(1)
        findViewById<View>(R.id.layout_button_ok)!!.performClick()
    }

    @Test
    fun newUserGoesFromTheIntroToTheMonthTips() {
        Screens.host()
        // Counted before any setup so that the refused date can be shown to add no user on the
        // stub server.
        val users = TipsRoutes.users.size
        Repositories.realm().close()
        val onboarding = Screens.launchMode(1) as OnboardingActivity
        assertTrue(onboarding.page is IntroPageFragment)
        // Each step records the page's texts and then taps next, so pages holds the five pages as
        // seen before each tap; five distinct entries show every tap changed the page.
        val pages = (1..5).map { Screens.texts(onboarding).also { onboarding.click(R.id.tv_next) } }
        assertEquals(5, pages.distinct().size)
        assertTrue(pages.last().contains("Advice for every month of your baby's first three years 👶"))

        assertTrue(onboarding.page is SetupPageFragment)
        onboarding.click(R.id.tv_setup_dad)
        onboarding.click(R.id.tv_setup_boy)
        // Tomorrow is the nearest future date, so the refusal is checked at its edge.
        onboarding.setBirth(LocalDate.now().plusDays(1))
        Screens.settle(2)
        assertTrue(Screens.texts(onboarding).contains("The birth date cannot be in the future."))
        assertEquals(users, TipsRoutes.users.size)

        // Five months and three days back puts the child in its sixth month, which currentMonthNum
        // 6 below checks.
        val birth = LocalDate.now().minusMonths(5).minusDays(3)
        onboarding.setBirth(birth)
        // settle runs inside the condition, so each retry advances the screens until the auth page
        // is shown.
        MainLooper.until { Screens.settle(1); onboarding.page is AuthPageFragment }
        val user = TipsSections.user.fields
        // The setup taps come back as the user's fields: dad as role, boy as male, and the birth
        // as ISO text.
        assertEquals(listOf("dad", "male", birth.toString()), listOf(user["role"], user["gender"], user["birth_at"]))
        assertEquals(6, Repositories.tipsPreferences.currentMonthNum)
        // The customization page fetched each section (tips, tags, recipes, sounds, vaccinations).
        assertTrue(Repositories.tipsPreferences.isAppCustomized)
        val realm = Realm.getDefaultInstance()
        // Counts per model in the listed order: one card, four tags, two recipes, two sounds and
        // three vaccines stored after customization.
        assertEquals(listOf(1L, 4L, 2L, 2L, 3L), listOf(TipsCard::class.java, TipsTag::class.java, TipsRecipe::class.java,
            TipsSound::class.java, TipsVaccine::class.java).map { realm.where(it).count() })
        // Sixty settle steps before the skip text is looked for on the auth page.
        Screens.settle(60)
        assertTrue(Screens.texts(onboarding).contains("Skip for now"))
        onboarding.click(R.id.tv_skip_now)

        assertTrue(onboarding.page is PaywallPageFragment)
        onboarding.click(R.id.iv_close)
        val main = Screens.next(onboarding) as MainActivity
        assertTrue(Repositories.tipsPreferences.isOnboardingCompleted())
        // Closing the paywall both completes onboarding and records the paywall as skipped.
        assertTrue(Repositories.tipsPreferences.isPaywallSkipped)
        // The main screen opens on the sixth month computed at setup, with its first card.
        assertTrue(Screens.texts(main).containsAll(listOf("6 months", "First solids")))
    }
}
