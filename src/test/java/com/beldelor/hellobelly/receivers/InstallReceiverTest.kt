package com.beldelor.hellobelly.receivers

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.appsflyer.AppsFlyerProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    @Test
    fun handsTheInstallReferrerToAppsFlyer() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store")
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(AppsFlyerProperties.getInstance().getString("referrer_timestamp"))
        assertEquals("utm_source=store", AppsFlyerProperties.getInstance().getReferrer(context))
    }
}
