/*
 * Schedules a single ContentSyncWorker run under a fixed unique name, passing the full-update flag
 * as input data and requiring a network connection before it starts.
 */
@file:JvmName("ContentSyncWorkerKt")

package com.beldelor.hellobelly.data.workers.tips

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * With KEEP, a call made while a sync of the same name is still enqueued or running is dropped,
 * and so is its updateAllContent value.
 */
fun WorkManager.enqueueContentSync(updateAllContent: Boolean) {
    val data = Data.Builder()
            .putBoolean(ContentSyncWorker.WORKER_EXTRA_UPDATE_CONTENT, updateAllContent)
            .build()

    // Backoff is exponential, starting at 3 minutes.
    val syncWork = OneTimeWorkRequest.Builder(ContentSyncWorker::class.java)
            .setInputData(data)
            .setConstraints(
                    Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 3, TimeUnit.MINUTES)
            .build()

    beginUniqueWork(ContentSyncWorker.SYNC_CONTENT_WORK_TAG, ExistingWorkPolicy.KEEP, syncWork)
            .enqueue()
}
