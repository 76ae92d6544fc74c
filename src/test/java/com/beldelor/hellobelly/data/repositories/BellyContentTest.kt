package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.first
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.get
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
        belly.createUser(1, null).get()
        bellyPreferences.contentLanguage = "en"
    }

    private inline fun <reified T : io.realm.RealmModel> stored(): List<T> = realm.where(T::class.java).findAll().toList()

    @Test
    fun weekCardsOneCardAndFavourite() {
        belly.fetchCards(realm, 1, "en").get()
        belly.fetchCard(realm, 3, "en").get()
        belly.favoriteCard(realm, 2, true).get()

        assertEquals(listOf(1L, 2L, 3L), stored<BellyCard>().map { it.id }.sorted())
        assertEquals(listOf(2L), belly.observeFavouriteCards(realm).first().map { it.id })
        assertTrue(belly.hasCardsForWeek(realm, "en", 12))
    }

    @Test
    fun cardsSinceATimestampDropDeletedOnes() {
        belly.fetchCards(realm, 12, "en").get()
        belly.fetchCards(realm, "en", "2024-03-01").get()

        assertEquals(listOf(2L, 3L), stored<BellyCard>().map { it.id }.sorted())
    }

    @Test
    fun tagsAndSearch() {
        belly.fetchCards(realm, 1, "en").get()
        belly.fetchCardTags(realm, "en").get()

        assertEquals(listOf("health", "nutrition"), belly.searchTags(realm, "nutrition,health", "en").first().map { it.title })
        assertEquals(listOf(1L), belly.searchCardsByKeywords(realm, "period", "en").first().map { it.id })
        assertEquals(listOf(2L), belly.searchCardsByTags(realm, setOf("nutrition"), "en").first().map { it.id })
    }

    @Test
    fun todayMeditationsYogaSequencesAndArModels() {
        assertEquals(4, belly.fetchToday(realm, "en").get().size)
        assertEquals(listOf("Calm breathing", "Talking to your baby"), belly.fetchMeditations(realm).get().map { it.name })
        belly.fetchYogaLessons(realm).get()
        assertEquals(listOf("Back relief"), belly.observeYogaLessons(realm, 2).first().map { it.title })
        assertEquals(listOf("First half"), belly.fetchSequences(realm, 12).get().map { it.title })
        assertEquals(listOf(1L), belly.fetchArModels(realm).get().map { it.id })
    }

    @Test
    fun helpAndEatOrNotListsAndSearch() {
        belly.fetchHelpItems(realm, "symptoms").get()
        belly.fetchEatOrNot(realm).get()
        belly.fetchEatOrNot(realm, 10).get()

        assertEquals(listOf("Nausea"), belly.searchHelpItems(realm, "symptoms", "naus").first().map { it.title })
        assertEquals(listOf("Salmon"), belly.searchEatOrNotItems(realm, "SALM").first().map { it.title })
    }

    @Test
    fun hospitalBagShoppingAndTodoItems() {
        belly.fetchHospitalBag(realm).get()
        val socks = belly.createItemHospitalBag(realm, "Socks").get()
        belly.updateItemHospitalBag(realm, Item(socks.id, "Socks", 3, true)).get()
        assertEquals(3, stored<BellyHospitalBagItem>().single { it.id == socks.id }.count)
        belly.deleteItemHospitalBag(realm, socks.id).get()
        assertEquals(3, stored<BellyHospitalBagItem>().size)
        assertTrue(belly.fetchHospitalBagUrl().get().link!!.isNotEmpty())

        val toy = belly.createCustomShoppingItem(realm, "Toy").get()
        belly.deleteCustomShoppingItem(realm, toy.id).get()
        assertTrue(stored<BellyShoppingListItem>().none { it.id == toy.id })
        val link = belly.fetchShoppingListUrl().get().link
        assertEquals(link, bellyPreferences.currentShoppingListUrl)

        val scan = belly.createTodoItem(realm, "Scan", 8).get()
        belly.deleteTodoItem(realm, scan.id).get()
        assertTrue(stored<BellyTodoItem>().isEmpty())
    }
}
