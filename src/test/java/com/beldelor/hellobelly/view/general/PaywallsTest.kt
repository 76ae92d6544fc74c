/*
 * Opens each paywall the way the app reaches it and checks prices, failed purchases and closing.
 * The repeat paywall is reached from settings, and from it the bundle screen. The discount paywall
 * is reached from the launch-count promo and from a push. The bundle screen is also reached from
 * its push, and the trial paywall is opened directly. push() runs the app's messaging service on a
 * built message and returns the intent of the notification it posted, which Screens.open then
 * starts. Most tests start from bellyMain, which records what the main screen started.
 */
package com.beldelor.hellobelly.view.general

import android.content.Intent
import com.beldelor.hellobelly.MainLooper.notifications
import com.beldelor.hellobelly.MainLooper.target
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.services.AppNotificationService
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.GeneralScreens.bellyMain
import com.beldelor.hellobelly.view.general.GeneralScreens.click
import com.beldelor.hellobelly.view.general.GeneralScreens.drawer
import com.beldelor.hellobelly.view.general.GeneralScreens.noInternet
import com.beldelor.hellobelly.view.general.GeneralScreens.started
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.beldelor.hellobelly.view.general.custom_webview.CustomWebViewActivity
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The paywalls from their openers: the repeat paywall from settings (and the bundle screen from it), the
 * discount paywall from the launch-count promo and the discount push, the bundle screen from its push,
 * the trial paywall. Billing answers unpaid: every purchase fails with the app's message and no pro.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsTest {

    /**
     * Creates the notification service, delivers a message with the given data, and returns the
     * target intent of the last notification posted.
     */
    private fun push(vararg data: Pair<String, String>): Intent {
        Robolectric.buildService(AppNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())
        return notifications.allNotifications.last().target
    }

    @Test
    fun repeatPaywallFromSettingsShowsEveryProductAndFailsAPurchase() {
        val main = bellyMain()
        main.drawer(R.id.tv_nav_item_settings)
        val settings = Screens.next(main)
        settings.click(R.id.layout_pro)
        val paywall = Screens.next(settings) as RepeatPaywallActivity

        val texts = Screens.texts(paywall)
        // The price is passed as the assertion message, so a failure names the missing price.
        for (price in listOf("only \$7.99 a month", "only \$39.99 a year", "only \$59.99 a year")) assertTrue(price, price in texts)
        // The plan labels appear in order: "This app" twice, then "All apps" once.
        assertEquals(listOf("This app", "This app", "All apps"), texts.filter { it == "This app" || it == "All apps" })
        // The annual belly product is the one selected when the paywall opens.
        assertEquals("belly_annual", paywall.currentPurchaseId)

        // A failure shows the message; a second one keeps it.
        paywall.click(R.id.tv_paywall_start)
        // After the second failed purchase the network message is still on screen, and the user
        // has not become pro.
        paywall.click(R.id.tv_paywall_start)
        assertTrue(noInternet in Screens.texts(paywall))
        assertFalse(generalPreferences.hasProAccount())

        // Each link starts its screen without opening it; privacy policy and terms of use both go
        // to the web view screen.
        for ((link, screen) in listOf(R.id.tv_about_subscription to AboutSubscriptionActivity::class.java,
                R.id.tv_privacy_policy to CustomWebViewActivity::class.java, R.id.tv_terms_of_use to CustomWebViewActivity::class.java)) {
            paywall.click(link)
            assertEquals(screen.name, paywall.started!!.component!!.className)
        }

        // Learn more opens the bundle screen for the bundle product: its price, a failed purchase, back.
        paywall.click(R.id.layout_purchase_right)
        paywall.click(R.id.tv_learn_more)
        val bundle = Screens.next(paywall) as LearnMoreBundleActivity
        assertTrue("only \$59.99 a year" in Screens.texts(bundle))
        bundle.click(R.id.layout_buy_bundle)
        assertTrue(noInternet in Screens.texts(bundle))
        bundle.click(R.id.iv_back)
        // Back finishes the bundle screen and starts nothing, so started is null.
        assertTrue(bundle.isFinishing)
        assertNull(bundle.started)

        paywall.click(R.id.iv_close)
        // The close icon finishes the repeat paywall.
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun discountPaywallFromTheLaunchPromoAndFromItsPush() {
        // The main screen counts this launch as the 11th: the promo opens the discount paywall.
        bellyMain { repeat(10) { generalPreferences.incrementLaunchNumber() } }
        // bellyMain must have recorded exactly one non-main start, the promo's intent, and the
        // discount paywall is opened with that intent.
        val promo = Screens.open(DiscountPurchaseActivity::class.java, GeneralScreens.openedByMain.single())
        assertTrue(listOf("Now only \$3.99 a month", "Usually only \$7.99 a month").all { it in Screens.texts(promo) })
        promo.click(R.id.frame_discount_paywall)
        // Two taps both fail, and the network message stays.
        promo.click(R.id.frame_discount_paywall)
        assertTrue(noInternet in Screens.texts(promo))
        assertFalse(generalPreferences.hasProAccount())
        promo.click(R.id.iv_close)
        assertTrue(promo.isFinishing)

        // A push naming the sale_50 subscription leads to the same discounted price.
        val fromPush = Screens.open(DiscountPurchaseActivity::class.java, push("subscription_id" to "sale_50", "body" to "Half price"))
        assertTrue("Now only \$3.99 a month" in Screens.texts(fromPush))
    }

    @Test
    fun bundlePushShowsTheAppsAndClosesToTheMainScreen() {
        Screens.host()
        Screens.bellyUser()
        // No main screen is launched here; the bundle screen is opened from the notification's
        // intent alone.
        val bundle = Screens.open(LearnMoreBundleActivity::class.java, push("type" to "shared_subscription_reminder", "description" to "All apps"))
        val texts = Screens.texts(bundle)
        assertTrue(listOf("Hello Belly", "Baby Tips", "Baby Snap", "Hello Baby").all { it in texts })
        // In this mode, opened from the push, the buy button is hidden.
        assertFalse(bundle.findViewById<android.view.View>(R.id.layout_buy_bundle)!!.isShown)
        bundle.click(R.id.iv_back)
        // Back from the push-opened bundle screen starts the main screen and finishes itself.
        assertEquals(MainActivity::class.java.name, bundle.started!!.component!!.className)
        assertTrue(bundle.isFinishing)
    }

    /** Nothing in the app opens the trial paywall (see the report): it is opened as the system would. */
    @Test
    fun trialPaywallShowsItsPriceFailsAPurchaseAndClosesToTheMainScreen() {
        bellyMain()
        val trial = Screens.open(TrialMonthlyPaymentActivity::class.java)
        // The trial paywall shows a yearly price after three free days.
        assertTrue("Try 3 days free \uD83D\uDC97, then only \$39.99 a year" in Screens.texts(trial))
        trial.click(R.id.frame_single_app)
        trial.click(R.id.frame_single_app)
        assertTrue(noInternet in Screens.texts(trial))
        trial.click(R.id.tv_no_thanks)
        val next = trial.started!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen is started with NEW_TASK and CLEAR_TASK together, and with no other
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(trial.isFinishing)
    }
}
