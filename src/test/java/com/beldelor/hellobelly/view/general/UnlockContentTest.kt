package com.beldelor.hellobelly.view.general

import android.app.Application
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Unlocking the locked hospital bag list by a rewarded ad, as a user without pro does from the drawer. */
@RunWith(RobolectricTestRunner::class)
class UnlockContentTest {

    private val rewardedUnit = "/YOUR_NETWORK_CODE/HB_Android/Rewarded_video"

    /** The ad manager's activity lifecycle watcher (ActivityLifecycleCallbacks.kt, not the Google supplier's own). */
    private val watcher = "ru.privitro.core.admanager.internal.common.android.app."

    @After
    fun fill() = AdService.failing.clear()

    private val MainActivity.lock: View get() = findViewById<View>(R.id.frame_content)!!.findViewById<View>(R.id.frame_lock)!!

    /**
     * The drawer's hospital bag, shown locked; its lock opens the unlock screen. The screen's ad
     * manager, made in onCreate, registers twice for the activities' lifecycle (the screens that
     * it may show ads in, its settings sync) on threads of its own, and offers ads only in a
     * screen that it has seen resumed: on a device it has done so while onCreate lays the screen
     * out; here the screen is resumed once it has.
     */
    private fun unlockScreen(main: MainActivity): UnlockContentActivity {
        main.drawer(R.id.layout_nav_hospital_bag)
        assertTrue(main.lock.isShown)
        main.lock.performClick()
        val registered = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(main.application) as List<*>
        val watchers = { synchronized(registered) { registered.count { it!!.javaClass.name.startsWith(watcher) } } }
        val before = watchers()
        val unlock = Robolectric.buildActivity(UnlockContentActivity::class.java, shadowOf(main).nextStartedActivity).create()
        val deadline = System.nanoTime() + MainLooper.patience.toNanos()
        while (watchers() < before + 2) {
            check(System.nanoTime() < deadline) { "the ad manager never watched the activities" }
            Thread.sleep(10)
        }
        return unlock.start().postCreate(null).resume().visible().get().also { Screens.settle() }
    }

    @Test
    fun aRewardedAdUnlocksTheList() {
        val main = bellyMain()
        val unlock = unlockScreen(main)
        unlock.click(R.id.layout_watch_video)
        // The ad is loaded and played on the ad manager's threads: waited for until the screen closes.
        MainLooper.until { unlock.isFinishing }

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
        // The ad manager waits for the network on a thread of its own: waited for, however busy the machine.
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
