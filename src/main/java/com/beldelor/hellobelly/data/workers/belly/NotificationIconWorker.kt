/*
 * Shows a tip or meditation notification with a round large icon downloaded from a URL, as
 * background work. The enqueue extension packs the URL, title, body and optional ids into input
 * data. It schedules the worker to run only while a network is connected. The worker reads that
 * data when it is constructed, loads and crops the icon, and then posts one notification for each
 * id above zero. An IOException leads to a retry with exponential backoff.
 */
package com.beldelor.hellobelly.data.workers.belly

import android.content.Context
import android.graphics.Bitmap
import androidx.work.BackoffPolicy
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.utils.CropCircleTransformation
import com.beldelor.hellobelly.utils.notifications.belly.NotificationsUtils
import com.squareup.picasso.Picasso
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NotificationIconWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    companion object {
        const val EXTRA_LARGE_ICON_URL = "extra::large_icon_url"

        const val EXTRA_NOTIFICATION_TIP_ID = "extra::notification_tip_id"
        const val EXTRA_NOTIFICATION_MEDITATION_ID = "extra::notification_meditation_id"

        const val EXTRA_NOTIFICATION_TITLE = "extra::notification_tittle"
        const val EXTRA_NOTIFICATION_BODY = "extra::notification_body"
    }

    /**
     * A missing id reads as 0, so that kind of notification is skipped.
     */
    private val tipId = workerParameters.inputData.getLong(EXTRA_NOTIFICATION_TIP_ID, 0)
    private val meditationId = workerParameters.inputData.getLong(EXTRA_NOTIFICATION_MEDITATION_ID, 0)

    private val largeIconUrl = workerParameters.inputData.getString(EXTRA_LARGE_ICON_URL)
    private val title = workerParameters.inputData.getString(EXTRA_NOTIFICATION_TITLE)
    private val body = workerParameters.inputData.getString(EXTRA_NOTIFICATION_BODY)

    /**
     * Without a URL the work fails at once and is not retried. With neither id above 0 it still
     * succeeds but shows nothing.
     */
    override fun createWork(): Single<Result> {
        if (Timber.treeCount() > 0) Timber.d("#icon_worker createWork")
        return if (!largeIconUrl.isNullOrEmpty()) {
            // Picasso's get() blocks, so the icon loads on the worker's thread; an IOException
            // asks for a retry, any other error ends as a failure.
            Single.just(largeIconUrl)
                .map { url -> loadIcon(url) }
                .map { icon -> showNotification(icon) }
                .onErrorReturn { e -> if (e is IOException) Result.retry() else Result.failure() }
        } else {
            Single.just(Result.failure())
        }
    }

    override fun onStopped() {
        if (Timber.treeCount() > 0) Timber.d("#icon_worker onStopped")
        super.onStopped()
    }

    @Throws(IOException::class)
    private fun loadIcon(url: String): Bitmap {
        // The error image is the meditation icon when meditationId is above 0, and the launcher
        // icon otherwise.
        return Picasso.get().load(url)
            .transform(CropCircleTransformation())
            .error(
            if (meditationId > 0) R.drawable.meditation_notification_icon
            else R.mipmap.ic_launcher).get()
    }

    private fun showNotification(bitmap: Bitmap): Result {
        // When both ids are above 0, two notifications are posted with the same bitmap.
        if (tipId > 0) {
            NotificationsUtils.showCardNotification(applicationContext, tipId, title, body, bitmap)
        }
        if (meditationId > 0) {
            NotificationsUtils.showMeditationNotification(applicationContext, meditationId, title, body, bitmap)
        }
        return Result.success() }
}

fun WorkManager.enqueueNotificationIconWork(url: String, title: String, text: String, tipId: Long?, meditationId: Long?) {
    val builder = Data.Builder()
        .putString(NotificationIconWorker.EXTRA_LARGE_ICON_URL, url)
        .putString(NotificationIconWorker.EXTRA_NOTIFICATION_BODY, text)
        .putString(NotificationIconWorker.EXTRA_NOTIFICATION_TITLE, title)
    // Null ids are not put into the data, so the worker reads them as 0.
    tipId?.let { builder.putLong(
        NotificationIconWorker.EXTRA_NOTIFICATION_TIP_ID,
        it
    ) }
    meditationId?.let { builder.putLong(
        NotificationIconWorker.EXTRA_NOTIFICATION_MEDITATION_ID,
        it
    ) }
    // Retries back off exponentially from 3 minutes. WorkManager doubles the delay each time up to
    // its cap, so the first three retries wait 3, 6 and then 12 minutes.
    val request = OneTimeWorkRequest.Builder(NotificationIconWorker::class.java)
        .setInputData(builder.build())
        .setConstraints(Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build())
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 3, TimeUnit.MINUTES)
        .build()
    // Each call enqueues a separate unnamed request, so repeated calls can post duplicate
    // notifications.
    enqueue(request)
}
