/*
 * Runs BellyDataRepository's fetch, search and edit calls against the stub server, which is
 * started once per class, then checks what lands in Realm. Before each test, signIn takes a Realm
 * emptied of all data, registers a user for week 1 under its own device id and sets English
 * content, so every test starts from an empty store with a signed-in user. Reads go either
 * straight through the stored helper or through the repository's observables via first.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.first
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The belly content jobs: what BellyDataRepository fetches from the stub server, read back from Realm. */
@RunWith(RobolectricTestRunner::class)
class BellyContentTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    private lateinit var realm: Realm

    @Before
    fun signIn() {
        realm = Repositories.realm()
        generalPreferences.setDeviceId("belly-content")
        belly.createUser(1, null).result()
        bellyPreferences.contentLanguage = "en"
    }

    /**
     * Copies every stored row of type T into a list, so assertions see the rows as they stand at
     * that moment.
     */
    private inline fun <reified T : io.realm.RealmModel> stored(): List<T> = realm.where(T::class.java).findAll().toList()

    @Test
    fun weekCardsOneCardAndFavourite() {
        belly.fetchCards(realm, 1, "en").result()
        belly.fetchCard(realm, 3, "en").result()
        belly.favoriteCard(realm, 2, true).result()

        // The fetch for week 1 and the single fetch of card 3 together leave exactly cards 1 to 3,
        // with no duplicate row for card 3.
        assertEquals(listOf(1L, 2L, 3L), stored<BellyCard>().map { it.id }.sorted())
        assertEquals(listOf(2L), belly.observeFavouriteCards(realm).first().map { it.id })
        assertTrue(belly.hasCardsForWeek(realm, "en", 12))
    }

    @Test
    fun cardsSinceATimestampDropDeletedOnes() {
        belly.fetchCards(realm, 12, "en").result()
        belly.fetchCards(realm, "en", "2024-03-01").result()

        // After the update fetch only cards 2 and 3 remain, so that fetch removed stored card 1
        // and did not just add cards.
        assertEquals(listOf(2L, 3L), stored<BellyCard>().map { it.id }.sorted())
    }

    @Test
    fun tagsAndSearch() {
        belly.fetchCards(realm, 1, "en").result()
        belly.fetchCardTags(realm, "en").result()

        // Tags come back as health, nutrition although they were asked for as nutrition, health,
        // so the result order does not follow the query.
        assertEquals(listOf("health", "nutrition"), belly.searchTags(realm, "nutrition,health", "en").first().map { it.title })
        assertEquals(listOf(1L), belly.searchCardsByKeywords(realm, "period", "en").first().map { it.id })
        assertEquals(listOf(2L), belly.searchCardsByTags(realm, setOf("nutrition"), "en").first().map { it.id })
    }

    @Test
    fun todayMeditationsYogaSequencesAndArModels() {
        // Each fetch here returns its parsed items, so counts and names are checked on the
        // returned lists; yoga is the exception and is read back through observeYogaLessons with
        // 2.
        assertEquals(4, belly.fetchToday(realm, "en").result().size)
        assertEquals(listOf("Calm breathing", "Talking to your baby", "Evening calm"), belly.fetchMeditations(realm).result().map { it.name })
        belly.fetchYogaLessons(realm).result()
        assertEquals(listOf("Back relief"), belly.observeYogaLessons(realm, 2).first().map { it.title })
        assertEquals(listOf("Week 12"), belly.fetchSequences(realm, 12).result().map { it.title })
        assertEquals(listOf(1L), belly.fetchArModels(realm).result().map { it.id })
    }

    @Test
    fun helpAndEatOrNotListsAndSearch() {
        belly.fetchHelpItems(realm, "symptoms").result()
        belly.fetchEatOrNot(realm).result()
        belly.fetchEatOrNot(realm, 10).result()

        // Search matches a fragment and ignores case: "naus" finds Nausea and "SALM" finds Salmon.
        assertEquals(listOf("Nausea"), belly.searchHelpItems(realm, "symptoms", "naus").first().map { it.title })
        assertEquals(listOf("Salmon"), belly.searchEatOrNotItems(realm, "SALM").first().map { it.title })
    }

    @Test
    fun hospitalBagShoppingAndTodoItems() {
        belly.fetchHospitalBag(realm).result()
        val socks = belly.createItemHospitalBag(realm, "Socks").result()
        belly.updateItemHospitalBag(realm, Item(socks.id, "Socks", 3, true)).result()
        // The update sends the whole item with count 3 and the flag set, and the stored row must
        // carry the new count.
        assertEquals(3, stored<BellyHospitalBagItem>().single { it.id == socks.id }.count)
        belly.deleteItemHospitalBag(realm, socks.id).result()
        // Three rows remain after deleting Socks, so the earlier bag fetch stored three items.
        assertEquals(3, stored<BellyHospitalBagItem>().size)
        assertTrue(belly.fetchHospitalBagUrl().result().link!!.isNotEmpty())

        val toy = belly.createCustomShoppingItem(realm, "Toy").result()
        belly.deleteCustomShoppingItem(realm, toy.id).result()
        assertTrue(stored<BellyShoppingListItem>().none { it.id == toy.id })
        val link = belly.fetchShoppingListUrl().result().link
        // Fetching the shopping list link also saves it in the belly preferences.
        assertEquals(link, bellyPreferences.currentShoppingListUrl)

        val scan = belly.createTodoItem(realm, "Scan", 8).result()
        belly.deleteTodoItem(realm, scan.id).result()
        assertTrue(stored<BellyTodoItem>().isEmpty())
    }
}
