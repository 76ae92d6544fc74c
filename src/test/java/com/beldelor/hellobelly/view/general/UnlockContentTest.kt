package com.beldelor.hellobelly.view.general

import android.content.DialogInterface
import android.view.View
import adservice.AdService
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.GeneralScreens.bellyMain
import com.beldelor.hellobelly.view.general.GeneralScreens.click
import com.beldelor.hellobelly.view.general.GeneralScreens.drawer
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Unlocking the locked hospital bag list by a rewarded ad, as a user without pro does from the drawer. */
@RunWith(RobolectricTestRunner::class)
class UnlockContentTest {

    private val rewardedUnit = "/YOUR_NETWORK_CODE/HB_Android/Rewarded_video"

    @After
    fun fill() = AdService.failing.clear()

    private val MainActivity.lock: View get() = findViewById<View>(R.id.frame_content)!!.findViewById<View>(R.id.frame_lock)!!

    /** The drawer's hospital bag, shown locked; its lock opens the unlock screen. */
    private fun unlockScreen(main: MainActivity): UnlockContentActivity {
        main.drawer(R.id.layout_nav_hospital_bag)
        assertTrue(main.lock.isShown)
        main.lock.performClick()
        return Screens.next(main) as UnlockContentActivity
    }

    @Test
    fun aRewardedAdUnlocksTheList() {
        val main = bellyMain()
        val unlock = unlockScreen(main)
        unlock.click(R.id.layout_watch_video)
        Screens.settle(20)

        // The ad manager asked for the rewarded ad of this user's week; the unlock holds a day.
        assertEquals("${bellyPreferences.getLastWeekNumber()}", AdService.targeting[rewardedUnit]!!["pweek"])
        assertEquals(listOf(7 to 0L), bellyPreferences.getUnlockList()!!.map { it.contentType to it.contendId })
        assertTrue(unlock.isFinishing)

        // Back at the list, it is open.
        main.drawer(R.id.layout_nav_daily_tips)
        main.drawer(R.id.layout_nav_hospital_bag)
        assertFalse(main.lock.isShown)
    }

    @Test
    fun withNoAdTheUserIsToldAndMaySubscribeOrLeaveAfterAWarning() {
        AdService.failing += rewardedUnit
        val unlock = unlockScreen(bellyMain())
        unlock.click(R.id.layout_watch_video)
        // The ad service answers no fill on a thread of its own: waited for, however busy the machine.
        MainLooper.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No video to show", ShadowToast.getTextOfLatestToast())
        assertTrue(bellyPreferences.getUnlockList().isNullOrEmpty())
        assertFalse(unlock.isFinishing)

        unlock.click(R.id.layout_subscribe)
        val paywall = shadowOf(unlock).nextStartedActivityForResult
        assertEquals(RepeatPaywallActivity::class.java.name, paywall.intent.component!!.className)

        unlock.click(R.id.iv_close)
        val warning = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(warning.isShowing)
        assertFalse(unlock.isFinishing)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(2)
        assertTrue(unlock.isFinishing)
    }
}
