package com.beldelor.hellobelly.view.general.splash

import android.view.View
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity as TipsOnboardingActivity

/** Splash from the launcher: where it leads a new user, a user past the onboarding, and a switch of mode. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun host() = Screens.host()

    @Test
    fun freshInstallOpensTheBellyOnboardingOnce() {
        val onboarding = Screens.next(Screens.open(SplashActivity::class.java))
        assertTrue(onboarding is OnboardingActivity)
        assertEquals(0, Repositories.generalPreferences.getCurrentMode())
        // Branch's answer and the 5 s timeout both lead on; the one that comes second finds Splash stopped.
        assertNull(Screens.nextOrNone(onboarding))
    }

    @Test
    fun afterTheOnboardingOpensTheMainScreen() {
        Screens.bellyUser()
        assertTrue(Screens.launch(steps = 1) is MainActivity)
    }

    @Test
    fun switchAppModeOpensTheOtherModeAndStoresIt() {
        // The setup page's womb bobs without end: frames come only as settle advances the clock.
        ShadowChoreographer.setPaused(true)
        val onboarding = Screens.launch(steps = 1)
        repeat(3) { onboarding.requireViewById<View>(R.id.tv_next).performClick(); Screens.settle(2) }
        onboarding.requireViewById<View>(R.id.tv_switch_app_mode).performClick()
        assertTrue(onboarding.isFinishing)
        val splash = Screens.next(onboarding)
        assertTrue(Screens.next(splash) is TipsOnboardingActivity)
        assertEquals(1, Repositories.generalPreferences.getCurrentMode())

        // The next start from the launcher keeps the stored mode.
        assertTrue(Screens.launch(steps = 1) is TipsOnboardingActivity)
    }
}
