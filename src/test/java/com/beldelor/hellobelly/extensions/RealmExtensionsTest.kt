/*
 * Runs Realm extension functions under Robolectric against the default Realm, emptied before each
 * test: a sorted observable over async results, copies taken out of managed results, and an Rx
 * Single that writes inside an async transaction. Async queries, change notifications and async
 * transactions report back on the test thread, which is Robolectric's main looper. They only take
 * effect when that looper is idled, either directly or through awaitOnMainLooper. Setup must run
 * in order: init, then the default configuration, then getDefaultInstance.
 */
package com.beldelor.hellobelly.extensions

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyNotification
import com.beldelor.hellobelly.data.models.belly.BellyTag
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealmExtensionsTest {

    private lateinit var realm: Realm

    @Before
    fun openRealm() {
        Realm.init(RuntimeEnvironment.getApplication())
        // executeTransaction runs synchronously on the test thread, which Robolectric treats as
        // the UI thread, so writes there must be allowed. deleteRealmIfMigrationNeeded drops a
        // stored file with a different schema instead of failing.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().allowWritesOnUiThread(true).deleteRealmIfMigrationNeeded().build())
        realm = Realm.getDefaultInstance()
        // Starts each test from empty tables, so the exact counts asserted below (3 cards, 2 tags)
        // depend only on what that test stores.
        realm.executeTransaction { it.deleteAll() }
    }

    @After
    fun closeRealm() = realm.close()

    /**
     * Builds an unmanaged card whose id is the primary key that copyToRealmOrUpdate matches on.
     * The title "card <id>" is what copiesOutDetachedObjects reads back.
     */
    private fun card(id: Long, week: Int, position: Int) = BellyCard().apply {
        this.id = id
        pregnancyWeek = week
        this.position = position
        title = "card $id"
    }

    /**
     * Polls up to 500 times, 10 ms apart, running queued main-looper tasks each time, and returns
     * as soon as the observer has completed or failed. After the limit it returns anyway, so the
     * caller's assertions report the failure instead of hanging.
     */
    private fun <T> TestObserver<T>.awaitOnMainLooper(): TestObserver<T> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isTerminated) return this
            Thread.sleep(10)
        }
        return this
    }

    @Test
    fun observesSortedResultsAfterEachCommit() {
        // Only week-10 cards match, so card 3 (week 11) never appears, and each emission lists ids
        // by position, highest first.
        val week = realm.where(BellyCard::class.java).equalTo("pregnancyWeek", 10).findAllAsync()
            .asListSortObservable(arrayOf("position"), arrayOf(Sort.DESCENDING))
            .map { cards -> cards.map { it.id } }
            .test()

        // Week 10 now holds card 1 at position 1 and card 2 at position 2; descending, that emits
        // [2, 1].
        realm.executeTransaction { it.copyToRealmOrUpdate(listOf(card(1, 10, 1), card(2, 10, 2), card(3, 11, 1))) }
        shadowOf(Looper.getMainLooper()).idle()
        // The same id updates the stored card instead of adding one.
        realm.executeTransaction { it.copyToRealmOrUpdate(card(1, 10, 5)) }
        shadowOf(Looper.getMainLooper()).idle()

        // assertValues demands exactly these two emissions in order: after card 1 moves to
        // position 5 the order flips to [1, 2].
        week.assertValues(listOf(2L, 1L), listOf(1L, 2L))
        // Three rows, not four: the second write replaced card 1.
        assertEquals(3, realm.where(BellyCard::class.java).count())
    }

    @Test
    fun copiesOutDetachedObjects() {
        realm.executeTransaction { it.copyToRealmOrUpdate(card(4, 12, 1)) }
        // values().single() requires exactly one emitted object, the copy of card 4.
        val copy = realm.where(BellyCard::class.java).equalTo("id", 4L).findAllAsync()
            .asFirstObjectCopySingle(realm).test().awaitOnMainLooper().values().single()
        // A managed object could not be changed outside a transaction; this assignment works
        // because the copy is detached, and it leaves the stored row alone.
        copy.title = "changed"

        assertEquals("card 4", realm.where(BellyCard::class.java).findFirst()?.title)
        // The copy observable sorted ascending by id emits one list here, holding the single
        // stored card.
        val titles = realm.where(BellyCard::class.java).findAllAsync()
            .copyFilterSortObservable(arrayOf("id"), arrayOf(Sort.ASCENDING)).test().awaitOnMainLooper().values().single()
        assertEquals(listOf("card 4"), titles.map { it.title })
    }

    @Test
    fun storesInAnAsyncTransactionAndRollsBackOnError() {
        val tags = listOf(BellyTag().apply { id = 1; title = "sleep" }, BellyTag().apply { id = 2; title = "food" })
        // realmTransaction hands the upstream list to the block together with the transaction's
        // Realm, and emits that same list once the write commits.
        Single.just(tags)
            .realmTransaction(realm) { transactionRealm, items -> transactionRealm.copyToRealmOrUpdate(items) }
            .test().awaitOnMainLooper().assertValue(tags)
        assertEquals(2, realm.where(BellyTag::class.java).count())

        // A notification has no primary key, so it cannot be updated: the whole transaction fails.
        val failed = Single.just(BellyTag().apply { id = 3 })
            .realmTransaction(realm) { transactionRealm, tag ->
                transactionRealm.copyToRealmOrUpdate(tag)
                transactionRealm.copyToRealmOrUpdate(BellyNotification())
            }
            .test().awaitOnMainLooper()
        // The failure reaches the subscriber as the Single's error rather than being thrown on the
        // test thread.
        assertTrue(failed.errors().single() is IllegalArgumentException)
        // Still two tags: tag 3, written earlier in the same failed block, was rolled back with
        // it.
        assertEquals(2, realm.where(BellyTag::class.java).count())
    }
}
