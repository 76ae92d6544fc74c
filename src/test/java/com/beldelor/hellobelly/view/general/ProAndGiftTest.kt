package com.beldelor.hellobelly.view.general

import android.content.Intent
import android.view.View
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.GeneralScreens.bellyMain
import com.beldelor.hellobelly.view.general.GeneralScreens.click
import com.beldelor.hellobelly.view.general.GeneralScreens.drawer
import com.beldelor.hellobelly.view.general.GeneralScreens.sheet
import com.beldelor.hellobelly.view.general.GeneralScreens.started
import com.beldelor.hellobelly.view.general.GeneralScreens.texts
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.BellyRoutes

/**
 * Pro and gifts: the pro screen from settings, the gift sheet from the drawer (a gift link needs paid pro
 * on the server), and a friend's gift token that the app got on opening.
 */
@RunWith(RobolectricTestRunner::class)
class ProAndGiftTest {

    /** A user whose pro the server knows (paid, or a friend's gift): the main screen learns it from the server. */
    private fun proMain(paid: Boolean) = bellyMain {
        BellyRoutes.users.last().apply { if (paid) pro = true else giftPro = true }
    }

    /** The drawer's row that shares a gift pass: shown only while there is a gift link to share. */
    private val MainActivity.giftRow: View get() = binding.navView.getHeaderView(0).findViewById(R.id.tv_nav_item_share_gift_pass)!!

    @Test
    fun proScreenFromSettingsForAProUser() {
        val main = proMain(paid = true)
        assertTrue(generalPreferences.hasProAccount())
        main.drawer(R.id.tv_nav_item_settings)
        val settings = Screens.next(main) as FragmentActivity
        settings.click(R.id.layout_pro)
        val pro = settings.sheet("you-pro-view")!!
        assertTrue(pro.texts.isNotEmpty())
        assertNull(settings.started)
    }

    @Test
    fun giftSheetSharesTheGiftLinkOfAPaidPro() {
        Screens.chooser()
        val main = proMain(paid = true)
        MainLooper.until { main.giftRow.visibility == View.VISIBLE }
        main.drawer(R.id.tv_nav_item_share_gift_pass)
        val gift = main.sheet("gift-pro-view")!!
        assertTrue("0 of 3 passes used" in gift.texts)

        gift.dialog!!.findViewById<View>(R.id.layout_share_gift)!!.performClick()
        val share = main.started
        assertEquals(Intent.ACTION_CHOOSER, share?.action)
        val shared = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val token = BellyRoutes.users.last().state["gift_token"]!!
        assertTrue(shared, shared.endsWith("/belly/gifts/$token"))
    }

    @Test
    fun withoutPaidProTheGiftSheetCloses() {
        // The server gives gift links only to paid pro (403 to a gift's pro): there is no link to share.
        val main = proMain(paid = false)
        assertTrue(generalPreferences.hasProAccount())
        MainLooper.until { main.giftRow.visibility == View.GONE }
        main.drawer(R.id.tv_nav_item_share_gift_pass)
        Screens.settle()
        assertNull(main.sheet("gift-pro-view"))
        assertNull(generalPreferences.getCurrentGiftLink())
    }

    @Test
    fun aFriendsGiftTokenOnOpeningUnlocksProAndShowsTheGiftActivatedSheet() {
        val friend = BellyRoutes.newUser(mutableMapOf("birth_at" to "2027-03-01", "locale" to "en"))
        friend.pro = true
        friend.state["gift_token"] = "friend-gift"
        // The token as Splash stores it from the link's Branch parameters.
        val main = bellyMain { generalPreferences.setUnverifiedPresentPro("friend-gift") }

        assertTrue(generalPreferences.hasProAccount())
        assertEquals("friend-gift", BellyRoutes.users.last().state["gift_from"])
        assertEquals(context.getString(R.string.general_present_get_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(main.sheet("gift-activated")!!.texts.isNotEmpty())
    }
}
