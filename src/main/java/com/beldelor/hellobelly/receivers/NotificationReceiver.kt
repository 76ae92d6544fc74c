/*
 * Handles taps and dismissals from the app's notifications. Each broadcast first cancels the
 * notification whose id it carries, and then its action decides what follows. show_screen opens
 * MainActivity at the named screen, and open_our_app opens the parental tips intent when the baby
 * tips extra is present. close_notification only logs. An analytics event is recorded before
 * either activity is launched.
 */
package com.beldelor.hellobelly.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.belly.main.MainActivity
import timber.log.Timber

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Timber.treeCount() > 0) {
            Timber.d("#receiver onReceive")
        }

        // A missing id defaults to 0, so cancel(null, 0) then targets the untagged notification
        // with id 0.
        val notificationId = intent.getIntExtra("extra::notification_id", 0)
        NotificationManagerCompat.from(context).cancel(null, notificationId)

        if (!TextUtils.isEmpty(intent.action)) {
            if (intent.action == SHOW_SCREEN_ACTION || intent.action == OPEN_OUR_APPLICATION_ACTION) {
                if (Timber.treeCount() > 0) {
                    Timber.d("#receiver show screen")
                }
                var intentScreen: Intent? = null
                // The action and the extra must both match. A show_screen intent without
                // extra::screen sets no intent and so opens nothing.
                if (intent.hasExtra("extra::screen") && intent.action == SHOW_SCREEN_ACTION) {
                    val screen = intent.getStringExtra("extra::screen")
                    Analytics.trackEventWithParam("open_screen_push_click", "service_name", screen)
                    intentScreen = Intent(context, MainActivity::class.java)
                        .putExtra("extra::show_screen", screen)
                } else if (intent.hasExtra("extra::baby_tips")
                    && intent.action == OPEN_OUR_APPLICATION_ACTION
                ) {
                    Analytics.trackEvent("push_open_baby_tips")
                    intentScreen = ShareUtils.getParentalTipsIntent(context)
                }
                if (intentScreen != null) {
                    // TaskStackBuilder adds the new-task flag to the first intent, which a launch
                    // from a receiver context needs.
                    TaskStackBuilder.create(context)
                        .addNextIntent(intentScreen)
                        .startActivities()
                }
            }
            // This action only logs, because the cancel above has already removed the
            // notification.
            if (CLOSE_NOTIFICATION_ACTION == intent.action) {
                if (Timber.treeCount() > 0) {
                    Timber.d("#receiver close notification")
                }
            }
        }
    }

    companion object {
        const val SHOW_SCREEN_ACTION = "show_screen"
        const val OPEN_OUR_APPLICATION_ACTION = "open_our_app"
        const val CLOSE_NOTIFICATION_ACTION = "close_notification"
    }
}
