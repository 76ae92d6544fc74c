/*
 * Covers BellyDataRepository's account calls against the stub server: registration by device id,
 * logout and login, reading and changing the user, linking and unlinking an OAuth account, gift
 * links, and HTTP errors. register sets the device id before createUser, and each test uses its
 * own device name so that accounts do not mix. Results are checked through the repository's
 * answers and through the values it leaves in BellyAppPreferences and GeneralAppPreferences.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.models.belly.UpdateUser
import com.beldelor.hellobelly.data.repositories.Repositories.belly
import com.beldelor.hellobelly.data.repositories.Repositories.bellyPreferences
import com.beldelor.hellobelly.data.repositories.Repositories.errorCode
import com.beldelor.hellobelly.data.repositories.Repositories.generalPreferences
import com.beldelor.hellobelly.utils.AppDateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BellyRoutes
import stubserver.StubServer
import java.util.Calendar

/** The belly account jobs, through BellyDataRepository against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BellyUserTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    private fun register(device: String, week: Int = 12) {
        generalPreferences.setDeviceId(device)
        belly.createUser(week, null).result()
    }

    @Test
    fun registersLogsOutAndLogsInByDevice() {
        register("belly-user-1")
        val id = bellyPreferences.userId
        assertTrue(bellyPreferences.hasToken())
        assertEquals(12, bellyPreferences.getLastWeekNumber())

        belly.logoutUser().result()
        assertNull(bellyPreferences.userId)
        belly.loginUser("belly-user-1").result()
        // Logging in with the same device id restores the same user id and the week the user
        // registered with.
        assertEquals(id, bellyPreferences.userId)
        assertEquals(12, bellyPreferences.selectedWeek)
    }

    @Test
    fun fetchesAndChangesTheUser() {
        register("belly-user-2", week = 5)
        assertEquals(5, belly.fetchUser().result().currentPregnancyWeek)
        val due = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 100) }.time

        // changeUser answers with the week before the change and the week passed in the request,
        // here 5 and 26.
        val (before, asked) = belly.changeUser(UpdateUser(due, 26, false, "en")).result()
        assertEquals(5 to 26, before to asked)
        // The stored week follows the due date as computed by getPregnancyWeekAndDay, not the 26
        // passed along.
        assertEquals(AppDateUtils.getPregnancyWeekAndDay(due).first, bellyPreferences.getLastWeekNumber())
        // The dates are compared as ISO strings, so only the formatted part has to survive the
        // round trip through the server.
        assertEquals(AppDateUtils.formatIsoDate(due), AppDateUtils.formatIsoDate(belly.fetchUser().result().birthAt!!))
    }

    @Test
    fun linksAndUnlinksAnAccount() {
        register("belly-user-3")
        val authentication = belly.addAuthentication(OAuthInfo("google", "g-token", "a@b.c", "uid-1")).result()
        assertTrue(bellyPreferences.isUserOauthAuthorized())
        assertEquals("google", belly.fetchUser().result().authentications!!.single().provider)

        assertEquals("google", belly.removeAuthentication(authentication.id, "google").result())
        assertFalse(bellyPreferences.isUserOauthAuthorized())
        // -1 is what getUserOauthId reports when no account is linked.
        assertEquals(-1L, bellyPreferences.getUserOauthId())
        assertTrue(belly.fetchUser().result().authentications.isNullOrEmpty())
    }

    @Test
    fun giftLinkUnlocksProForAFriend() {
        register("belly-giver")
        // A user without pro gets a 403 when asking for a gift link.
        assertEquals(403, belly.fetchGiftLink().errorCode())
        // The stub's last registered user is the giver, and marking it pro lets the same call
        // succeed.
        BellyRoutes.users.last().pro = true
        val gift = belly.fetchGiftLink().result()
        assertEquals(3, gift.linksLimit)

        register("belly-friend")
        assertFalse(generalPreferences.hasProAccount())
        // The code passed on is the link's last path segment.
        belly.unlockPro(gift.link!!.substringAfterLast('/')).result()
        assertTrue(generalPreferences.hasProAccount())
    }

    @Test
    fun serverErrorsReachTheCallerWithTheirCode() {
        register("belly-user-4")
        assertEquals(422, belly.createTodoItem(Repositories.realm(), "", 8).errorCode())
        belly.logoutUser().result()
        assertEquals(401, belly.fetchUser().errorCode())
    }
}
