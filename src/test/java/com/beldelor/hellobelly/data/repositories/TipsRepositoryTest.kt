/*
 * Runs TipsDataRepository's account, content and multi-app subscription calls against the stub
 * server, then checks the answers, TipsAppPreferences and Realm. Before each test, signIn empties
 * Realm and registers a tips user whose child was born two months back. The vaccination test later
 * marks a vaccine done on that same birth date.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.data.repositories.Repositories.errorCode
import com.beldelor.hellobelly.data.repositories.Repositories.first
import com.beldelor.hellobelly.data.repositories.Repositories.tips
import com.beldelor.hellobelly.data.repositories.Repositories.tipsUser
import com.beldelor.hellobelly.data.repositories.Repositories.tipsPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import io.realm.Realm
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.YosemiteRoutes
import java.util.Calendar

/** The tips jobs, through TipsDataRepository against the stub server, read back from Realm. */
@RunWith(RobolectricTestRunner::class)
class TipsRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    private lateinit var realm: Realm
    private val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.time

    @Before
    fun signIn() {
        realm = Repositories.realm()
        tips.createUser(tipsUser("tips-device", birth = birth)).result()
    }

    @Test
    fun registersUpdatesLogsOutAndLogsIn() {
        assertTrue(tipsPreferences.isLoggedIn())
        // A child born two months ago is in month 3, so the months elapsed are counted from 1.
        assertEquals(3, tipsPreferences.currentMonthNum)
        tips.updateUser(tipsUser("tips-device", "dad", birth)).result()
        assertEquals("dad", tips.fetchCurrentUser().result().role)

        tips.logout().result()
        assertFalse(tipsPreferences.isLoggedIn())
        // After logout the server refuses the current user with 401 until loginUser by device
        // signs in again.
        assertEquals(401, tips.fetchCurrentUser().errorCode())
        tips.loginUser("tips-device").result()
        assertTrue(tipsPreferences.isLoggedIn())
    }

    @Test
    fun monthCardsAndUpdatesSinceATimestamp() {
        tips.fetchCards(realm, 6, "en").result()
        assertTrue(tips.hasCardsForMonth(realm, 6, "en"))
        tips.fetchCardsUpdatedSince(realm, "2024-03-01", "en").result()

        // After the update fetch only cards 2 and 3 remain stored.
        assertEquals(listOf(2L, 3L), realm.where(TipsCard::class.java).findAll().map { it.id }.sorted())
    }

    @Test
    fun recipesAndSoundsByCategory() {
        tips.fetchRecipes(realm, "en").result()
        tips.fetchSounds(realm, "en").result()

        // Each observe call filters the stored items by category key and language.
        assertEquals(listOf("Carrot puree"), tips.observeRecipesByCategory(realm, "six_months", "en").first().map { it.title })
        assertEquals(listOf("Twinkle, twinkle"), tips.observeSoundsByCategory(realm, "lullabies", "en").first().map { it.name })
    }

    @Test
    fun vaccinationsAndMarkingOneDone() {
        tips.fetchVaccines(realm, "en").result()
        // Vaccines are grouped into periods, and the three vaccines are counted across all of
        // them.
        assertEquals(3, tips.observeVaccinePeriods(realm, "en").first().sumOf { it.vaccines.size })
        // markVaccinationDone takes the vaccine id, the done date and the Realm to update.
        tips.markVaccinationDone(2, birth, realm).result()

        assertEquals(AppDateUtils.formatIsoDate(birth), AppDateUtils.formatIsoDate(realm.where(TipsVaccine::class.java).equalTo("id", 2L).findFirst()!!.doneAt!!))
        tips.fetchVaccines(realm, "en").result()
        // A fresh fetch must still leave vaccine 2 marked as done.
        assertTrue(realm.where(TipsVaccine::class.java).equalTo("id", 2L).findFirst()!!.doneAt != null)
    }

    @Test
    fun multiAppSubscriptionIsLookedUpByDevice() {
        // The stub answers 404 until its subscriptions map holds an entry for this device id.
        assertEquals(404, tips.fetchMultiAppProduct("tips-sub").errorCode())
        YosemiteRoutes.subscriptions["tips-sub"] = Json.parseToJsonElement("""{"device_id":"tips-sub","active":true}""") as JsonObject
        assertTrue(tips.fetchMultiAppProduct("tips-sub").result().active)
    }
}
