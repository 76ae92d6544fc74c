/*
 * Runs the belly TipsSyncWorker once after registering a week 12 user. It then checks that cards
 * for weeks 12 and 1 and the tags of the user's content language were stored, and that the worker
 * recorded its own work id and a positive sync time in BellyAppPreferences. The worker is built
 * with TestListenableWorkerBuilder and started directly, so no WorkManager scheduling is involved.
 */
package com.beldelor.hellobelly.data.workers.belly

import androidx.work.testing.TestListenableWorkerBuilder
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.MainLooper.result
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The belly card sync: every week's cards and the tags of the user's language, from the server into Realm. */
@RunWith(RobolectricTestRunner::class)
class TipsSyncWorkerTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    @Test
    fun storesTheCardsOfEveryWeekAndTheTags() {
        generalPreferences.setDeviceId("belly-sync")
        belly.createUser(12, null).result()
        val worker = TestListenableWorkerBuilder.from(context, TipsSyncWorker::class.java).build()
        // startWork returns a future, and waiting until it is done lets the Realm checks see the
        // stored data.
        val result = worker.startWork()
        until { result.isDone }

        val realm = Realm.getDefaultInstance()
        // The language is read back from preferences rather than set by the test.
        val language = bellyPreferences.contentLanguage
        assertEquals(listOf(true, true, true), listOf(
            belly.hasCardsForWeek(realm, language, 12), belly.hasCardsForWeek(realm, language, 1), belly.hasTags(realm, language)))
        assertEquals(worker.id.toString(), bellyPreferences.lastSyncId)
        assertTrue(bellyPreferences.lastSyncDate > 0)
    }
}
