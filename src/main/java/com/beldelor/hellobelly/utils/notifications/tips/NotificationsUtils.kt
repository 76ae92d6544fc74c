package com.beldelor.hellobelly.utils.notifications.tips

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.beldelor.hellobelly.R

/**
 * Creates the silent channel that tips notifications post to. It is safe to call repeatedly.
 */
object NotificationsUtils {
    fun createTipsChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (notificationManager.getNotificationChannel("tips_sounds_channel") == null) {
                val name = context.getString(R.string.tips_notification_channel_playback)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel("tips_sounds_channel", name, importance)
                channel.enableLights(false)
                channel.enableVibration(false)
                // Sound and vibration are off, so tips on this channel arrive without sound or
                // vibration.
                channel.setSound(null, null)
                channel.lightColor = context.getColor(R.color.tips_colorPrimary)

                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
