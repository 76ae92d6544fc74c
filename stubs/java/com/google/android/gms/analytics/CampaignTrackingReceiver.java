/*
 * Stand-in for Google Analytics' install-campaign receiver (play-services-analytics): the registry
 * serves no version that fits beside the Play services libraries in use. An analytics service is not
 * rebuilt here: this receiver only logs the campaign referrer that it is handed.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("GAv4", "Campaign referrer: " + intent.getStringExtra("referrer"));
    }
}
