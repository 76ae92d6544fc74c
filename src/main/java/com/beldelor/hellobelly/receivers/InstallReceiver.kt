/*
 * Passes one install broadcast to two library install receivers, the AppsFlyer one first and then
 * Google Analytics campaign tracking, after logging the referrer extra when a Timber tree is
 * planted.
 */
package com.beldelor.hellobelly.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.appsflyer.SingleInstallBroadcastReceiver
import com.google.android.gms.analytics.CampaignTrackingReceiver
import timber.log.Timber

class InstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Extras are only read when some Timber tree is planted.
        if (Timber.treeCount() > 0) {
            val extras = intent.extras
            val referrer = extras?.getString("referrer")
            Timber.d("#app referrer: $referrer")
        }

        //appsflyer
        SingleInstallBroadcastReceiver().onReceive(context, intent)

        //google analytics
        CampaignTrackingReceiver().onReceive(context, intent)
    }
}
