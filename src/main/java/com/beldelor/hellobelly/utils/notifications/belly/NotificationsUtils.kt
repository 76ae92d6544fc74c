/*
 * Turns push-message data maps into Android system notifications, routed by which key the map
 * holds. handlePushData checks keys in a fixed order. It either shows a notification at once or
 * passes image-bearing card and meditation pushes to WorkManager through
 * enqueueNotificationIconWork. The public showMeditationNotification and showCardNotification take
 * an already-loaded Bitmap. Every show path gets the NotificationManager and calls ensureChannel
 * before notify, so the channel exists on Android O and later. It then wraps a target Intent in a
 * PendingIntent and builds the notification, either through buildNotification or inline with
 * action buttons that broadcast to NotificationReceiver. Notification ids come from string hash
 * codes, the card id, the Bitmap hash or a fixed constant, so a repeated id replaces the earlier
 * notification.
 */
package com.beldelor.hellobelly.utils.notifications.belly

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.workers.belly.enqueueNotificationIconWork
import com.beldelor.hellobelly.extensions.flagUpdateCurrent
import com.beldelor.hellobelly.receivers.NotificationReceiver
import com.beldelor.hellobelly.utils.StringUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.bugfender.sdk.Bugfender
import timber.log.Timber

/**
 * Holds no mutable state; the constants below are the only values its methods share. The ACTION_
 * and EXTRA_ strings are written into intents for NotificationReceiver and activities, so renaming
 * one changes what those receivers get.
 */
object NotificationsUtils {

    /**
     * Channel ids, also used as the keys in ensureChannel. Because ensureChannel only creates
     * channels that are missing, a new id makes a separate channel on devices that already have
     * the old one.
     */
    private const val CHANNEL_MEDITATIONS = "com.beldelor.hellobelly.meditations"
    private const val CHANNEL_CARDS = "com.beldelor.hellobelly.cards"
    private const val CHANNEL_DISCOUNT = "com.beldelor.hellobelly.discount"
    private const val CHANNEL_BUNDLE = "com.beldelor.hellobelly.bundle"
    private const val CHANNEL_URL = "com.beldelor.hellobelly.url"
    private const val CHANNEL_SCREENS = "com.beldelor.hellobelly.screens"
    private const val CHANNEL_BABY_TIPS = "com.beldelor.hellobelly.baby_tips"

    /**
     * Limit passed to StringUtils.truncate for every notification body.
     */
    private const val MAX_TEXT_LEN = 110

    /**
     * Values of the push "type" field and screen keys sent in EXTRA_SCREEN or EXTRA_SHOW_SCREEN;
     * they also select the icon, title and first button label of screen notifications.
     */
    private const val SCHEME_HOSPITAL_BAG = "hospital_bag"
    private const val SCHEME_TO_EAT_OR_NOT = "to_eat_or_not"
    private const val SCHEME_MEDITATIONS = "meditations"
    private const val SCHEME_TODO = "todo"
    private const val SCHEME_SYMPTOMS = "symptoms"

    /**
     * Push "type" value that routes to showBundleNotification.
     */
    private const val CARD_TYPE_REMINDER = "shared_subscription_reminder"

    /**
     * Values of the push "category" field compared in handlePushData.
     */
    private const val CATEGORY_OFFER_AFTER_FREEMIUM = "offer_after_freemium"
    private const val CATEGORY_BABY_TIPS = "baby_tips"
    private const val CATEGORY_FREE_MEDITATIONS = "free_meditations"
    private const val CATEGORY_MEDITATIONS = "meditations"
    private const val CATEGORY_WEBVIEW = "webview"

    /**
     * Analytics event names logged when the matching notification is built.
     */
    private const val EVENT_DISCOUNT_PUSH_SHOW = "discount_push_show"
    private const val EVENT_OPEN_SCREEN_PUSH_SHOW = "open_screen_push_show"
    private const val EVENT_PUSH_NEWTIP_SHOW = "push_newtip_show"

    private const val ACTION_OPEN_APP = "open_our_app"
    private const val ACTION_CLOSE_NOTIFICATION = "close_notification"
    private const val ACTION_SHOW_SCREEN = "show_screen"

    /**
     * Intent extra keys; EXTRA_NOTIFICATION_ID carries the id passed to notify so the receiver
     * gets the same number.
     */
    private const val EXTRA_NOTIFICATION_ID = "extra::notification_id"
    private const val EXTRA_BABY_TIPS = "extra::baby_tips"
    private const val EXTRA_SCREEN = "extra::screen"
    private const val EXTRA_SHOW_SCREEN = "extra::show_screen"
    private const val EXTRA_CARD_ID = "extra::card_id"
    private const val EXTRA_IS_PUSH = "extra::is_push"

    private fun ensureChannel(context: Context, manager: NotificationManager, channel: String) {
        // Maps a channel id to its display name resource; any id not listed falls back to the
        // general notifications name.
        val channelRes = when (channel) {
            CHANNEL_MEDITATIONS -> R.string.belly_notification_meditations
            CHANNEL_CARDS -> R.string.belly_notification_cards
            CHANNEL_DISCOUNT -> R.string.belly_notification_discount
            CHANNEL_BABY_TIPS -> R.string.belly_notification_baby_tips
            CHANNEL_BUNDLE -> R.string.belly_notification_bundle
            CHANNEL_URL -> R.string.belly_notification_url
            CHANNEL_SCREENS -> R.string.belly_notification_screens
            else -> R.string.belly_notifications
        }

        // Resolved on every API level, though only used when a channel is created.
        val channelName = context.getString(channelRes)

        // Channel objects exist only from API 26; on older systems the builder's channel id has no
        // effect.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is left untouched, so later name changes and any user settings
            // on it are kept.
            if (manager.getNotificationChannel(channel) == null) {
                val notificationChannel = NotificationChannel(
                    channel,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }


    /**
     * Shared layout for the single-tap notifications: title as given, body truncated inside
     * BigTextStyle, app icon, default sound, pink accent, and auto-cancel so tapping clears it.
     * pendingIntent may be null.
     */
    private fun buildNotification(
        context: Context, pendingIntent: PendingIntent?,
        channel: String, title: String?, text: String?,
        largeIcon: Bitmap?
    ): Notification {

        val builder = NotificationCompat.Builder(context, channel)
            .setContentTitle(title)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(StringUtils.truncate(text, MAX_TEXT_LEN))
            )
            .setSmallIcon(R.drawable.belly_notification_icon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(context, R.color.belly_pink1))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // The large icon is optional; showBundleNotification passes null and card notifications
        // may too.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }

        return builder.build()
    }


    /**
     * Label for the first action button of a screen notification; a null or unknown scheme gives
     * the Close label, so both buttons then read Close.
     */
    private fun getButtonLabel(scheme: String?): Int {
        return when (scheme) {
            SCHEME_HOSPITAL_BAG -> R.string.belly_notification_button_hospital_bag
            SCHEME_TO_EAT_OR_NOT -> R.string.belly_notification_button_eat
            SCHEME_MEDITATIONS -> R.string.belly_notification_button_meditations
            SCHEME_TODO -> R.string.belly_notification_button_todo
            SCHEME_SYMPTOMS -> R.string.belly_notification_button_symptoms
            else -> R.string.general_close
        }
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showBundleNotification(context: Context, title: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_BUNDLE)
        // A null title gives id 0. The same value is the PendingIntent request code, so pushes
        // with equal titles replace each other; for example the title "abc" always yields id
        // 96354.
        val id = title?.hashCode() ?: 0

        val intent = LearnMoreBundleActivity.createIntent(context)
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flagUpdateCurrent())

        val notification = buildNotification(
            context, pendingIntent, CHANNEL_BUNDLE,
            context.getString(R.string.app_name), title, null
        )

        manager.notify(id, notification)
    }


    private fun showDiscountNotification(context: Context, title: String?, description: String?) {
        Analytics.trackEventWithParam(EVENT_DISCOUNT_PUSH_SHOW, "name", title)
        val intent = Intent(context, DiscountPurchaseActivity::class.java)
        val taskBuilder = TaskStackBuilder.create(context)
        taskBuilder.addNextIntentWithParentStack(intent)
        // addNextIntentWithParentStack puts the activity's declared parent chain under it, so Back
        // from the discount screen goes to the parent rather than leaving the app. The request
        // code repeats the title-hash id used for notify.
        val pendingIntent = taskBuilder.getPendingIntent(title?.hashCode() ?: 0, flagUpdateCurrent())

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_DISCOUNT)

        val icon = R.drawable.belly_push_discount
        val largeIcon = BitmapFactory.decodeResource(context.resources, icon)

        // The shown title is a fixed string; the title argument, a subscription id or null, only
        // feeds the id and the analytics name.
        val notification = buildNotification(
            context, pendingIntent, CHANNEL_DISCOUNT,
            context.getString(R.string.general_discount_push_title),
            description, largeIcon
        )

        // For the offer_after_freemium category the title is null, so this id is 0 and each such
        // push replaces the last.
        manager.notify(title?.hashCode() ?: 0, notification)
    }

    private fun showFreeMeditationsNotification(context: Context, title: String?, description: String?) {
        val id = title?.hashCode() ?: 0

        // Opens MainActivity with the meditations screen key instead of a meditation detail.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(EXTRA_SHOW_SCREEN, SCHEME_MEDITATIONS )

        val taskBuilder = TaskStackBuilder.create(context)
        taskBuilder.addNextIntentWithParentStack(intent)
        val pendingIntent = taskBuilder.getPendingIntent(id, flagUpdateCurrent())

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted on the screens channel, not the meditations channel.
        ensureChannel(context, manager, CHANNEL_SCREENS)

        val icon = R.drawable.belly_notification_meditation
        val largeIcon = BitmapFactory.decodeResource(context.resources, icon)

        val notification = buildNotification(
            context, pendingIntent, CHANNEL_SCREENS,
            title, description, largeIcon
        )

        manager.notify(id, notification)
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showScreenNotification(context: Context, text: String?, screen: String?) {
        Analytics.trackEventWithParam(EVENT_OPEN_SCREEN_PUSH_SHOW, "service_name", screen)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_SCREENS)
        // One fixed id, so a new screen push replaces the previous one
        val id = 1078022623

        // The two broadcast intents share a request code but differ in action. Intent equality
        // compares actions, so they stay two separate PendingIntents rather than one overwriting
        // the other.
        val intentAction = Intent(context, NotificationReceiver::class.java)
            .setAction(ACTION_SHOW_SCREEN)
            .putExtra(EXTRA_NOTIFICATION_ID, id)
            .putExtra(EXTRA_SCREEN, screen)

        val pendingIntentAction = PendingIntent.getBroadcast(context, id, intentAction, flagUpdateCurrent())

        val intentClose = Intent(context, NotificationReceiver::class.java)
            .setAction(ACTION_CLOSE_NOTIFICATION)
            .putExtra(EXTRA_NOTIFICATION_ID, id)

        val pendingIntentClose = PendingIntent.getBroadcast(context, id, intentClose, flagUpdateCurrent())

        // A screen key not listed falls back to the launcher icon.
        val iconRes = when (screen) {
            SCHEME_HOSPITAL_BAG -> R.drawable.belly_notification_hospital_bag
            SCHEME_TO_EAT_OR_NOT -> R.drawable.belly_notification_to_eat_or_not
            SCHEME_MEDITATIONS -> R.drawable.belly_notification_meditation
            SCHEME_SYMPTOMS -> R.drawable.belly_notification_symptoms
            SCHEME_TODO -> R.drawable.belly_notification_todo
            else -> R.mipmap.ic_launcher
        }

        val largeIcon = BitmapFactory.decodeResource(context.resources, iconRes)

        // The title comes from the screen key, not the push; an unknown key shows the app name.
        val titleRes = when (screen) {
            SCHEME_HOSPITAL_BAG -> R.string.belly_nav_item_hospital_bag
            SCHEME_TO_EAT_OR_NOT -> R.string.belly_nav_item_to_eat_or_not
            SCHEME_MEDITATIONS -> R.string.belly_nav_item_mommy_meditations
            SCHEME_SYMPTOMS -> R.string.belly_nav_item_symptoms
            SCHEME_TODO -> R.string.belly_nav_item_todo
            else -> R.string.app_name
        }

        // Built inline instead of through buildNotification because it needs two action buttons.
        // No content intent is set, so navigation goes only through the reply button's broadcast.
        val notification = NotificationCompat.Builder(context, CHANNEL_SCREENS)
            .setContentTitle(context.getString(titleRes))
            .setStyle(NotificationCompat.BigTextStyle().bigText(StringUtils.truncate(text, MAX_TEXT_LEN)))
            .setSmallIcon(R.drawable.belly_notification_icon)
            .setLargeIcon(largeIcon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(context, R.color.belly_pink1))
            .setAutoCancel(true)
            .addAction(
                R.drawable.reply_white, context.getString(getButtonLabel(screen)),
                pendingIntentAction
            )
            .addAction(
                R.drawable.close_white, context.getString(R.string.general_close),
                pendingIntentClose
            )
            .build()

        manager.notify(id, notification)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showBabyTipsNotification(context: Context, text: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_BABY_TIPS)
        // Id from the tip text's hash; a null text gives 0, and both PendingIntents below reuse it
        // as their request code.
        val id = text?.hashCode() ?: 0


        // Flags the open-app broadcast as coming from a baby-tips push via EXTRA_BABY_TIPS.
        val intentAction = Intent(context, NotificationReceiver::class.java)
            .setAction(ACTION_OPEN_APP)
            .putExtra(EXTRA_NOTIFICATION_ID, id)
            .putExtra(EXTRA_BABY_TIPS, true)

        val pendingIntentAction = PendingIntent.getBroadcast(context, id, intentAction, flagUpdateCurrent())

        val intentClose = Intent(context, NotificationReceiver::class.java)
            .setAction(ACTION_CLOSE_NOTIFICATION)
            .putExtra(EXTRA_NOTIFICATION_ID, id)

        val pendingIntentClose = PendingIntent.getBroadcast(context, id, intentClose, flagUpdateCurrent())

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.belly_notification_baby_tips)

        val notification = NotificationCompat.Builder(context, CHANNEL_BABY_TIPS)
            .setContentTitle(context.getString(R.string.belly_nav_item_app_baby_tips))
            .setStyle(NotificationCompat.BigTextStyle().bigText(StringUtils.truncate(text, MAX_TEXT_LEN)))
            .setSmallIcon(R.drawable.belly_notification_icon)
            .setLargeIcon(largeIcon)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColor(ContextCompat.getColor(context, R.color.belly_pink1))
            .setAutoCancel(true)
            .addAction(R.drawable.reply_white, context.getString(R.string.belly_try_baby_tips), pendingIntentAction)
            .addAction(R.drawable.close_white, context.getString(R.string.general_close), pendingIntentClose)
            .build()

        manager.notify(id, notification)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showUrlNotification(context: Context, url: String?, title: String, description: String?) {
        // title is non-null here because handlePushData only calls this after checking it is
        // non-empty.
        val id = title.hashCode()

        // ACTION_VIEW with the parsed URI lets whatever app handles that link open it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        // The request code is always 0. Intent equality includes the data URI, so distinct URLs
        // get distinct PendingIntents, while two notifications for the same URL share one.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flagUpdateCurrent())
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        ensureChannel(context, manager, CHANNEL_URL)
        val icon = R.mipmap.ic_launcher_circle
        val largeIcon = BitmapFactory.decodeResource(context.resources, icon)

        val notification = buildNotification(
            context, pendingIntent, CHANNEL_URL,
            title, description, largeIcon
        )

        manager.notify(id, notification)
    }


    /**
     * Only the first matching key among card_id, type, subscription_id and category is used. A map
     * that also has a later key takes the earlier branch, and a map with none of them shows
     * nothing.
     */
    fun handlePushData(context: Context, data: Map<String, String>) {
        if (data.containsKey("card_id")) {
            try {
                // A non-numeric card_id makes toLong throw, which the catch below logs, so no
                // notification is shown.
                val cardId = data["card_id"]?.toLong() ?: return
                val title = data["title"]
                val description = data["description"]
                val image = data["image"]

                Timber.d("#fcm Showing notification card id: %s", cardId)
                Bugfender.d("NoCards", "Show push notification: card id =$cardId, title = $title")

                // All three fields must be non-empty, or the card push is dropped. Otherwise the
                // card id is handed to the worker with a null meditation id.
                if (!image.isNullOrEmpty() && !title.isNullOrEmpty() && !description.isNullOrEmpty()) {
                    val workManager = WorkManager.getInstance(context)
                    workManager.enqueueNotificationIconWork(image, title, description, cardId, null)
                }
            } catch (e: Throwable) {
                Timber.e(e, "#fcm Error while parsing card id from notification: ${e.message}")
            }

        } else if (data.containsKey("type")) {
            val type = data["type"]
            // In this branch the title comes from the "description" key and the body from "body".
            val title = data["description"]
            val body = data["body"]

            // Any other type, including meditations, is ignored.
            when (type) {
                CARD_TYPE_REMINDER -> showBundleNotification(context, title)
                SCHEME_HOSPITAL_BAG,
                    SCHEME_TO_EAT_OR_NOT,
                    SCHEME_TODO,
                SCHEME_SYMPTOMS -> showScreenNotification(context, body, type)
            }

        } else if (data.containsKey("subscription_id")) {
            // The subscription id serves as the title, giving both the notification id and the
            // analytics name.
            val title = data["subscription_id"]
            val description = data["body"]

            if (title != null && !TextUtils.isEmpty(title)) {
                showDiscountNotification(context, title, description)
            }
        } else if (data.containsKey("category")) {
            // The category checks are separate ifs, but their values all differ, so at most one
            // runs.
            val category = data["category"]
            val description = data["body"]
            val title = data["title"]

            if (category == CATEGORY_OFFER_AFTER_FREEMIUM) {
                // Passes no title, so the discount notification gets id 0.
                showDiscountNotification(context, null, description)
            }

            if (category == CATEGORY_BABY_TIPS) {
                showBabyTipsNotification(context, description)
            }

            if(category == CATEGORY_FREE_MEDITATIONS) {
                showFreeMeditationsNotification(context, title, description)
            }

            if (category == CATEGORY_MEDITATIONS) {
                if (data.containsKey("meditation_id")) {
                    val image = data["image"]
                    val meditationId = data["meditation_id"]
                    try {
                        // All four fields must be non-empty. A non-numeric meditation_id makes
                        // toLong throw, which is caught and logged.
                        if (!image.isNullOrEmpty() && !title.isNullOrEmpty() && !description.isNullOrEmpty() && !meditationId.isNullOrEmpty()) {
                            val workManager = WorkManager.getInstance(context)
                            workManager.enqueueNotificationIconWork(image, title, description, null, meditationId.toLong())
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "#fcm error validate meditations push")
                    }
                }

            }

            if (category == CATEGORY_WEBVIEW) {
                if (data.containsKey("url")) {
                    val url = data["url"]

                    // The non-empty check also smart-casts title to the non-null String that
                    // showUrlNotification requires.
                    if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                        showUrlNotification(context, url, title, description)
                    }
                }
            }
        }
    }

    /**
     * The notification id and request code come from largeIcon.hashCode() rather than from
     * meditationId.
     */
    fun showMeditationNotification(context: Context, meditationId: Long, title: String?, description: String?, largeIcon: Bitmap) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_MEDITATIONS)

        val intent = MeditationActivity.createIntent(context, meditationId)
        val taskBuilder = TaskStackBuilder.create(context)
        taskBuilder.addNextIntentWithParentStack(intent)
        // Back from the meditation screen follows the parent stack declared for
        // MeditationActivity.
        val pendingIntent = taskBuilder.getPendingIntent(largeIcon.hashCode(), flagUpdateCurrent())

        val notification = buildNotification(
            context, pendingIntent, CHANNEL_MEDITATIONS,
            title, description, largeIcon
        )

        manager.notify(largeIcon.hashCode(), notification)
    }

    fun showCardNotification(context: Context, cardId: Long, title: String?, description: String?, largeIcon: Bitmap?) {
        Analytics.trackEventWithParam(EVENT_PUSH_NEWTIP_SHOW, "card", cardId)

        // toInt keeps only the low 32 bits; for example card id 4294967297 becomes id 1, the same
        // as card 1, so the two would replace each other.
        val id = cardId.toInt()
        // The card id and a push marker are passed to CardActivity as extras; the same int id is
        // also the request code, so each card gets its own PendingIntent.
        val intent = Intent(context, CardActivity::class.java)
                .putExtra(EXTRA_CARD_ID, cardId)
                .putExtra(EXTRA_IS_PUSH, true)

        val taskBuilder = TaskStackBuilder.create(context)
        taskBuilder.addNextIntentWithParentStack(intent)
        val pendingIntent = taskBuilder.getPendingIntent(id, flagUpdateCurrent())

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(context, manager, CHANNEL_CARDS)

        val notification = buildNotification(
            context, pendingIntent, CHANNEL_CARDS,
            title, description, largeIcon
        )

        manager.notify(id, notification)
    }

}
