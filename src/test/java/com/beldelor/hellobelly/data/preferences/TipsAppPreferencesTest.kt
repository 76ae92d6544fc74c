/*
 * Checks TipsAppPreferences: saving a tips user fills in the login state, locale, month and linked
 * account values, and the sync marks and paywall skip flag persist across instances until reset. A
 * second instance rereads the same storage, so a reset through it is seen by the first.
 */
package com.beldelor.hellobelly.data.preferences

import com.beldelor.hellobelly.data.models.tips.Authentication
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.data.repositories.Repositories
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TipsAppPreferencesTest {

    private val preferences = TipsAppPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun savesUserSyncStateAndPaywallSkip() {
        assertFalse(preferences.isLoggedIn())
        preferences.saveUser(User().apply {
            token = "tips-1"
            locale = "en"
            currentMonthNum = 3
            authentications = listOf(Authentication().apply { id = 9; provider = "google" })
        })
        preferences.setLastSyncDate(1234)
        preferences.setLastSyncId("sync-9")
        preferences.isPaywallSkipped = true

        val reread = TipsAppPreferences(RuntimeEnvironment.getApplication())
        assertTrue(reread.isLoggedIn())
        // The month number 3 serves as both the current and the selected month, and the user's
        // single authentication supplies the account id 9 and the provider.
        assertEquals(listOf("en", 3, 3, 9L, "google"),
            listOf(reread.locale, reread.currentMonthNum, reread.selectedMonth, reread.userOauthId, reread.userOauthProvider))
        assertEquals(1234L to "sync-9", reread.lastSyncDate to reread.lastSyncId)
        assertTrue(reread.isPaywallSkipped)

        reread.reset()
        assertFalse(preferences.isLoggedIn())
        assertFalse(preferences.isPaywallSkipped)
    }

    @Test
    fun updatingTheUserKeepsItsNewLocale() {
        preferences.saveUser(User().apply { token = "tips-1"; locale = "en" })
        // updateUser with a user whose locale is "ru" must change both the stored locale and the
        // locale of the kept user object.
        preferences.updateUser(Repositories.tipsUser("tips-device").apply { locale = "ru" })
        assertEquals("ru" to "ru", preferences.locale to preferences.user?.locale)
    }
}
