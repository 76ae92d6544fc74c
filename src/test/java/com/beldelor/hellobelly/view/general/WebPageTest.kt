/*
 * Drives the two links under a paywall through Robolectric. The privacy policy link opens the web
 * page screen, which titles its toolbar, loads its page and closes from the toolbar's button. The
 * about-subscription link opens a screen that mentions Google Play and closes on its button. A
 * second test opens the web page screen with a title but no URL and expects it to close before
 * anything loads.
 */
package com.beldelor.hellobelly.view.general

import android.content.Intent
import android.widget.ImageButton
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.general.GeneralScreens.click
import com.beldelor.hellobelly.view.general.custom_webview.CustomWebViewActivity
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page and the about-subscription screen, from the links under a paywall. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun privacyPolicyPageAndAboutSubscriptionFromAPaywall() {
        Screens.host()
        Screens.bellyUser()
        val paywall = Screens.open(TrialMonthlyPaymentActivity::class.java)

        paywall.click(R.id.tv_privacy_policy)
        val page = Screens.next(paywall) as CustomWebViewActivity
        assertEquals(listOf("Privacy policy"), Screens.texts(page.binding.toolbar))
        assertEquals("http://privacy.example/", shadowOf(page.binding.webView).lastLoadedUrl)
        (0 until page.binding.toolbar.childCount).map { page.binding.toolbar.getChildAt(it) }
            .filterIsInstance<ImageButton>().single().performClick()
        // The one ImageButton among the toolbar's children, clicked just above, is its navigation
        // button, and that click finishes the page.
        assertTrue(page.isFinishing)

        paywall.click(R.id.tv_about_subscription)
        val about = Screens.next(paywall)
        assertTrue(Screens.texts(about).any { "Google Play" in it })
        about.click(R.id.button_got_it)
        assertTrue(about.isFinishing)
    }

    @Test
    fun aPageWithoutAUrlClosesAtOnce() {
        Screens.host()
        // The intent carries only EXTRA_TITLE, so the screen is already finishing after open and
        // its WebView never gets a URL: lastLoadedUrl stays null.
        val page = Screens.open(CustomWebViewActivity::class.java, Intent().putExtra(CustomWebViewActivity.EXTRA_TITLE, "Terms"))
        assertTrue(page.isFinishing)
        assertNull(shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
