/*
 * Queues one run of TipsSyncWorker that waits for a network connection and passes updateAllCards
 * through input data under a unique work name.
 */
package com.beldelor.hellobelly.data.workers.belly

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker.Companion.EXTRA_UPDATE_ALL_CARDS
import com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker.Companion.TAG_SYNC
import java.util.concurrent.TimeUnit

internal fun WorkManager.enqueueTipsSync(
    updateAllCards: Boolean
) {
    val inputData = Data.Builder()
            .putBoolean(EXTRA_UPDATE_ALL_CARDS, updateAllCards)
            .build()

    val request = OneTimeWorkRequest.Builder(TipsSyncWorker::class.java)
        .setInputData(inputData)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            3, TimeUnit.MINUTES
        ).build()

    // With KEEP, this request is ignored while a sync under TAG_SYNC is still pending or running.
    // In that case its updateAllCards value is dropped.
    beginUniqueWork(
        TAG_SYNC,
        ExistingWorkPolicy.KEEP,
        request
    ).enqueue()
}
