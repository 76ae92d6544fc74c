/*
 * Checks BellyAppPreferences against the Robolectric application's storage: the user id, token,
 * birth date, week and language values, timed unlocks kept apart by content type, and remembered
 * meditation downloads. Each test subscribes to an observable before writing anything, so the
 * recorded emissions begin with the value held before the test's writes.
 */
package com.beldelor.hellobelly.data.preferences

import android.net.Uri
import com.beldelor.hellobelly.data.models.Unlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BellyAppPreferencesTest {

    private val preferences = BellyAppPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun keepsUserWeekAndLanguage() {
        val weeks = preferences.observeLastWeekNumber.test()
        assertFalse(preferences.hasToken())
        preferences.setUserId(42)
        preferences.token = "t-42"
        preferences.birthAt = Date(1_700_000_000_000)
        // The null write here and the empty language below are both expected to be ignored, since
        // the assertions still read the earlier date and "ru".
        preferences.birthAt = null
        preferences.setLastWeekNumber(12)
        preferences.contentLanguage = "ru"
        preferences.contentLanguage = ""

        assertTrue(preferences.hasToken())
        assertEquals(42L, preferences.userId)
        assertEquals(Date(1_700_000_000_000), preferences.birthAt)
        // The week observable starts at 1 before any write, then reports 12.
        weeks.assertValues(1, 12)
        assertEquals("ru", preferences.contentLanguage)
    }

    @Test
    fun unlocksExpireAndAreKeptPerContentType() {
        val now = System.currentTimeMillis()
        val cards = preferences.observeUnlockList(1).test()
        // Unlock's first argument is what observeUnlockList(1) filters on: unlocks 7 and 8 share
        // it and 9 does not, and 7 expired a second before now.
        preferences.addUnlock(Unlock(1, 7, now - 1000))
        preferences.addUnlock(Unlock(1, 8, now + 60_000))
        preferences.addUnlock(Unlock(2, 9, now + 60_000))

        preferences.clearExpiredUnlocks()
        assertEquals(listOf(8L, 9L), preferences.getUnlockList()!!.map { it.contendId })
        assertEquals(listOf(8L), cards.values().last().map { it.contendId })

        // addUnlock keeps an entry that has already expired until the next clearExpiredUnlocks, so
        // the list grows from 2 to 3.
        preferences.addUnlock(Unlock(2, 1, now - 1))
        assertEquals(3, preferences.getUnlockList()!!.size)
    }

    @Test
    fun remembersDownloadedMeditations() {
        val track = preferences.observeDownloadedMeditations(5).map { it.getOrNull() ?: "" }.test()
        preferences.addDownloadedMeditation("5", Uri.parse("file:///m/5.mp3"))
        preferences.addDownloadedMeditation("6", null)
        preferences.removeDownloadedMeditation("5", Uri.parse("file:///m/5.mp3"))

        // Three values for id 5: nothing yet, its file once added, nothing after removal; adding
        // id 6 with no file adds no value here.
        track.assertValues("", "file:///m/5.mp3", "")
    }
}
