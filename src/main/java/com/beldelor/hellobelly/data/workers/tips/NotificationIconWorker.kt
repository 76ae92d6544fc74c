/*
 * Shows a tip notification with a round large icon downloaded from a URL passed in the input data.
 * createWork loads the image synchronously through Picasso, crops it to a circle, and hands it
 * with the tip id, title and body to NotificationsUtils. A missing or empty URL ends the work as a
 * failure without showing anything.
 */
package com.beldelor.hellobelly.data.workers.tips

import android.content.Context
import android.graphics.Bitmap
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.utils.CropCircleTransformation
import com.beldelor.hellobelly.utils.notifications.belly.NotificationsUtils
import com.squareup.picasso.Picasso
import io.reactivex.Single
import timber.log.Timber

class NotificationIconWorker(context: Context, workerParameters: WorkerParameters): RxWorker(context, workerParameters) {

    private val largeIconUrl: String? =
            workerParameters.inputData.getString(WORKER_EXTRA_LARGE_ICON_URL)

    /**
     * 0 when the key is absent; showNotification treats 0 or below as no tip and skips the
     * notification.
     */
    private val tipId: Long =
            workerParameters.inputData.getLong(WORKER_EXTRA_NOTIFICATION_TIP_ID, 0L)

    private val title: String? =
            workerParameters.inputData.getString(WORKER_EXTRA_NOTIFICATION_TITTLE)

    private val body: String? =
            workerParameters.inputData.getString(WORKER_EXTRA_NOTIFICATION_BODY)

    override fun createWork(): Single<Result> {
        if (Timber.treeCount() > 0) Timber.d("#icon_worker createWork")

        // The nullable property can be smart-cast here because it is a private val.
        return if (largeIconUrl != null && largeIconUrl.isNotEmpty()) {
            Single.just(largeIconUrl)
                    .map {
                        // Blocks until the image is loaded; an exception from the load ends the
                        // Single with an error instead of a result.
                        loadLargeIcon(it)
                    }
                    .map {
                        showNotification(it)
                    }
        } else {
            Single.just(Result.failure())
        }
    }

    override fun onStopped() {
        if (Timber.treeCount() > 0) Timber.d("#icon_worker onStopped")
        super.onStopped()
    }

    /**
     * Picasso's synchronous get must not run on the main thread; the Single from createWork is
     * subscribed on RxWorker's background scheduler.
     */
    private fun loadLargeIcon(iconUrl: String): Bitmap =
            Picasso.get()
                    .load(iconUrl)
                    .transform(CropCircleTransformation())
                    .error(R.mipmap.ic_launcher)
                    .get()

    private fun showNotification(largeIconBitmap: Bitmap): Result {
        // Success is returned even when nothing was shown, for example when the input carried no
        // tip id and tipId is 0.
        if (tipId > 0) {
            NotificationsUtils.showCardNotification(applicationContext, tipId, title, body, largeIconBitmap)
        }

        return Result.success()
    }

    companion object {
        /**
         * These keys must match the ones put into the input data when this worker is scheduled, or
         * the fields above fall back to null or 0.
         */
        const val WORKER_EXTRA_NOTIFICATION_TIP_ID = "extra::notification_tip_id"
        const val WORKER_EXTRA_LARGE_ICON_URL = "extra::large_icon_url"
        const val WORKER_EXTRA_NOTIFICATION_TITTLE = "extra::notification_tittle"
        const val WORKER_EXTRA_NOTIFICATION_BODY = "extra::notification_body"
    }
}
