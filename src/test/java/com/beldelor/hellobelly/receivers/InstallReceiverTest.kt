/*
 * Sends the store's INSTALL_REFERRER broadcast with a referrer extra, then polls with until until
 * AppsFlyer's properties report a referrer. It finally checks the stored referrer text and that a
 * referrer timestamp was saved with it.
 */
package com.beldelor.hellobelly.receivers

import android.content.Context
import android.content.Intent
import com.appsflyer.AppsFlyerProperties
import com.beldelor.hellobelly.MainLooper.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    @Test
    fun handsTheInstallReferrerToAppsFlyer() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Nothing here registers a receiver, so the broadcast goes to whichever receiver the app's
        // manifest declares for this action.
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store")
        )
        // AppsFlyer stores the referrer on its own executor.
        until { AppsFlyerProperties.getInstance().getReferrer(context) != null }

        // The timestamp is only checked for presence, since its value depends on the current time.
        assertNotNull(AppsFlyerProperties.getInstance().getString("referrer_timestamp"))
        assertEquals("utm_source=store", AppsFlyerProperties.getInstance().getReferrer(context))
    }
}
