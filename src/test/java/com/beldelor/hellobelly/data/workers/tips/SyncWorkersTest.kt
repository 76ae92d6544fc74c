/*
 * Runs the tips TipsSyncWorker and ContentSyncWorker once each after registering a tips user, and
 * checks what they left in Realm and TipsAppPreferences. Unlike the repository tests, these tests
 * do not empty Realm first, so the checks only ask that data exists.
 */
package com.beldelor.hellobelly.data.workers.tips

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.beldelor.hellobelly.MainLooper.context
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.repositories.Repositories.tips
import com.beldelor.hellobelly.data.repositories.Repositories.tipsUser
import com.beldelor.hellobelly.data.repositories.Repositories.tipsPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The tips syncs: month cards and tags, and the sounds, recipes and vaccinations, from the server into Realm. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    @Before
    fun signIn() {
        // The tips-sync device user is registered again before each test.
        tips.createUser(tipsUser("tips-sync")).result()
    }

    /**
     * Starts the worker directly, waits on its future and returns the worker's Result.
     */
    private fun run(worker: ListenableWorker): ListenableWorker.Result {
        val result = worker.startWork()
        until { result.isDone }
        return result.get()
    }

    @Test
    fun tipsSyncStoresTheCardsOfEveryMonthAndTheTags() {
        val worker = TestListenableWorkerBuilder.from(context, TipsSyncWorker::class.java).build()
        run(worker)
        val realm = Realm.getDefaultInstance()
        assertEquals(listOf(true, true, true), listOf(
            tips.hasCardsForMonth(realm, 1, "en"), tips.hasCardsForMonth(realm, 6, "en"), tips.hasTags(realm, "en")))
        // The worker records its own id as the last sync id.
        assertEquals(worker.id.toString(), tipsPreferences.lastSyncId)
    }

    @Test
    fun contentSyncStoresSoundsRecipesAndVaccinations() {
        // The content sync must report success, not just finish.
        assertEquals(ListenableWorker.Result.success(),
            run(TestListenableWorkerBuilder.from(context, ContentSyncWorker::class.java).build()))
        val realm = Realm.getDefaultInstance()
        assertTrue(tips.hasSounds(realm, "en") && tips.hasRecipes(realm, "en"))
        // Vaccinations get no language check here, only a count above zero.
        assertTrue(realm.where(TipsVaccine::class.java).count() > 0)
    }
}
