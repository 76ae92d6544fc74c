/*
 * Android intent helpers that build a feedback email with device details, share text, links or the
 * app through the system chooser, and open other apps. Most share methods build a chooser with
 * ShareCompat and start it only when some activity resolves it, so on a device with no handler
 * nothing happens. The app launch helpers ask the package manager for a launch intent and
 * otherwise route through openMarket, which falls back from the store scheme to a web page. The
 * Instagram story share hands a FileProvider URI to the receiving app with read permission.
 */
package com.beldelor.hellobelly.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.utils.analytics.Analytics
import java.io.File
import timber.log.Timber

/**
 * Helpers for sharing content and opening other apps
 **/
object ShareUtils {

    /**
     * The body starts with the localized header, then one "label: value" line per detail. A null
     * device id or user id is written as the text "null". The purchase line is added only for a
     * non-empty id and has no trailing newline.
     */
    fun sendFeedbackEmail(context: Context, mediaUserId: Long?, deviceId: String?, purchaseId: String? = null) {
        var text = with(StringBuilder()) {
            @Suppress("LocalVariableName")
            val divider = '\n'

            append(context.getString(R.string.general_please_do_not_delete_device_info))

            append("Package name: ").append("com.beldelor.hellobelly").append(divider)
            append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(divider)
            append("Device id: ").append(deviceId).append(divider)
            append("Android version: ").append("170").append(divider)
            append("App version: ").append("3.1.30").append(divider)
            append("User id: ").append(mediaUserId).append(divider)

            if (purchaseId?.isNotEmpty() == true) {
                append("Purchase id: ").append(purchaseId)
            }
            toString()
        }

        // Started directly rather than through a chooser, with the support address in EXTRA_EMAIL
        // and the body in EXTRA_TEXT.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.general_send_feedback_email_subject))
            putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(this)
        }
    }

    fun openHelloBelly(context: Context) {
        openMarket(context, "com.beldelor.hellobelly")
    }

    /**
     * Launches the app when the package manager returns a launch intent for it, meaning it is
     * installed and launchable; otherwise it opens the app's store page.
     */
    fun openHelloBabyApp(context: Context) {
        val packageName = "com.hellobaby.android"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            openMarket(context, packageName)
        }
    }

    /**
     * The analytics event is recorded only when some activity can handle the chooser, so it counts
     * share prompts that are actually shown.
     */
    fun shareApp(activity: Activity) {
        val intent = ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setText("https://link.example/")
            .setChooserTitle(R.string.belly_share_hello_belly_title)
            .createChooserIntent()
        if (intent.resolveActivity(activity.packageManager) != null) {
            Analytics.trackEventWithParam("menu_share_app_click", "app", "hellobelly")
            activity.startActivity(intent)
        }
    }

    fun shareTextSafely(context: Context, text: String?, mediaUserId: Long) {
        shareText(context, text)
    }

    fun shareTextSilently(context: Context, text: String?, mediaUserId: Long) {
        shareText(context, text)
    }

    /**
     * Null or empty text does nothing. Any exception from startActivity is swallowed and logged
     * only when a Timber tree is planted.
     */
    private fun shareText(context: Context, text: String?) {
        if (text.isNullOrEmpty()) return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.tips_share_card_title)))
        } catch (error: Exception) {
            if (Timber.treeCount() > 0) Timber.e(error, "#release_alpha error share link")
        }
    }

    fun openParentalTips(context: Context) {
        val packageName = "com.beldelor.parentaltips"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            openMarket(context, packageName)
        }
    }

    fun openBabySnap(context: Context) {
        val packageName = "com.beldelor.babysnap"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            openMarket(context, packageName)
        }
    }

    /**
     * NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT together with
     * MULTIPLE_TASK opens it in its own task. When no app handles the market scheme,
     * ActivityNotFoundException switches to the web page.
     */
    private fun openMarket(context: Context, packageName: String) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/"))
            context.startActivity(webIntent)
        }
    }

    /**
     * Builds the same intents as the launch helpers but starts nothing: it returns the launch
     * intent when the app is installed, otherwise the store intent, and leaves starting it to the
     * caller.
     */
    fun getParentalTipsIntent(context: Context): Intent {
        val packageName = "com.beldelor.parentaltips"
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        val intentMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        return launchIntent ?: intentMarket
    }

    /**
     * Function to share text with optional title.
     */
    fun shareTextWithOptionalTitle(activity: Activity, text: String?, @StringRes title: Int?) {
        // A null title falls back to the generic share string.
        val shareIntent = ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setText(text)
            .setChooserTitle(title ?: R.string.general_share)
            .createChooserIntent()
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(shareIntent)
        }
    }

    /**
     * Function to share link.
     */
    fun shareLink(activity: Activity, shareUrl: String, @StringRes titleResId: Int) {
        val intent = ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setText(shareUrl)
            .setChooserTitle(titleResId)
            .createChooserIntent()
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun shareTextChooser(activity: Activity, text: String?, @StringRes title: Int) {
        // Null or empty text returns before any chooser is built.
        if (text.isNullOrEmpty()) return

        val shareIntent = ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setText(text)
            .setChooserTitle(title)
            .createChooserIntent()
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(shareIntent)
        }
    }

    /**
     * Function to share text with chosen title.
     */
    fun shareTextWithTitle(activity: Activity, shareText: String, title: String) {
        val shareIntent = ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setText(shareText)
            .setChooserTitle(title)
            .createChooserIntent()
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(shareIntent)
        }
    }

    /**
     * Shares the image [file] to an Instagram story.
     * utmSource - passed to Instagram as the content url.
     */
    @Suppress("unused")
    fun shareToInstagramStory(activity: Activity, file: File, utmSource: String?) {
        try {
            // The authority must equal the package name plus ".provider", as declared for the
            // FileProvider. getUriForFile throws for files outside its configured paths, and the
            // catch below absorbs that.
            val fileUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            val instagramIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                setDataAndType(fileUri, "image/jpg")
                // Lets the receiving app read the content URI; assigning flags replaces any flags
                // set earlier.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra("content_url", utmSource)
            }
            // Started only when a handler resolves, so devices without the app do nothing.
            if (activity.packageManager.resolveActivity(instagramIntent, 0) != null) {
                activity.startActivityForResult(instagramIntent, 0)
            }
        } catch (error: Exception) {
            if (Timber.treeCount() > 0) Timber.e(error, "#instagram error to share story")
        }
    }
}
