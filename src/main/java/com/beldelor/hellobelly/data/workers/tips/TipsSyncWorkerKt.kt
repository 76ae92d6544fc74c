/*
 * Enqueues the tips sync worker as unique one-time work that needs a connected network, passing
 * the full-refresh flag as input data.
 */
package com.beldelor.hellobelly.data.workers.tips

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

fun WorkManager.enqueueTipsSync(
    updateAllCards: Boolean = false
) {
    val shouldDownloadAllCards = Data.Builder()
        .putBoolean(TipsSyncWorker.KEY_DOWNLOAD_ALL_CARDS, updateAllCards)
        .build()

    val syncConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    // When the worker returns retry, the work is rescheduled with exponential backoff starting at
    // one minute.
    val syncBuilder = OneTimeWorkRequest.Builder(TipsSyncWorker::class.java)
        .setInputData(shouldDownloadAllCards)
        .setConstraints(syncConstraints)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
    val syncWork = syncBuilder.build()

    // With KEEP, this request is dropped while unfinished work with the same name exists,
    // including its updateAllCards flag.
    beginUniqueWork(TipsSyncWorker.SYNC_TIPS_NAME,
        ExistingWorkPolicy.KEEP, syncWork).enqueue()
}
