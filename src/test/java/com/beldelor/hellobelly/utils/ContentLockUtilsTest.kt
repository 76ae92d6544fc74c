/*
 * Checks lock decisions for the belly and tips ContentLockUtils. The first argument is a content
 * type and the second a week, as the tips comment names them, followed by the premium flag and
 * optional extended, rewarded and free-unlock inputs. It also checks isAccessAllowed and the
 * expiry of stored unlocks.
 */
package com.beldelor.hellobelly.utils

import com.beldelor.hellobelly.data.models.Unlock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils as Belly
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils as Tips

@RunWith(RobolectricTestRunner::class)
class ContentLockUtilsTest {

    @Test
    fun bellyRules() {
        // Type 0 is open up to week 2 for free users and closed from week 3.
        assertTrue(Belly.isUnlocked(0, 2, isPremium = false))
        assertFalse(Belly.isUnlocked(0, 3, isPremium = false))
        // With the extended program, type 0 week 4 opens too.
        assertTrue(Belly.isUnlocked(0, 4, isPremium = false, isExtended = true))
        // Either one unlocked free content or a reward opens type 0 even at week 30.
        assertTrue(Belly.isUnlocked(0, 30, isPremium = false, unlockedFreeContents = 1))
        assertTrue(Belly.isUnlocked(0, 30, isPremium = false, isRewarded = true))
        // Type 2 opens only week 1 for free users.
        assertTrue(Belly.isUnlocked(2, 1, isPremium = false))
        assertFalse(Belly.isUnlocked(2, 2, isPremium = false))
        // Type 5 stays closed even at week 1 without premium; premium opens it at week 40.
        assertFalse(Belly.isUnlocked(5, 1, isPremium = false))
        assertTrue(Belly.isUnlocked(5, 40, isPremium = true))

        // With a third argument of 2 access is allowed, with 3 it is not, and for 3 with none it
        // is refused, while 8 with none is allowed.
        assertTrue(Belly.isAccessAllowed(3, false, 2))
        assertFalse(Belly.isAccessAllowed(3, false, 3))
        assertFalse(Belly.isAccessAllowed(3, false))
        assertTrue(Belly.isAccessAllowed(8, false))
    }

    @Test
    fun bellyUnlocksExpire() {
        val now = System.currentTimeMillis()
        // The same two first fields, one unlock expired a minute ago and one expiring a minute
        // from now.
        val unlocks = listOf(Unlock(1, 7, now - 60_000), Unlock(1, 8, now + 60_000))
        assertFalse(Belly.hasValidUnlock(unlocks, 1, 7))
        assertTrue(Belly.hasValidUnlock(unlocks, 1, 8))
        // A different first field finds no matching unlock, and a null list counts as no unlock.
        assertFalse(Belly.hasValidUnlock(unlocks, 2, 8))
        assertFalse(Belly.hasValidUnlock(null, 1, 8))
    }

    @Test
    fun tipsRules() {
        assertTrue(Tips.isUnlocked(0, 2, false))
        assertFalse(Tips.isUnlocked(0, 3, false))
        // With the extended program, type 0 opens only weeks below 4, even when rewarded.
        assertTrue(Tips.isUnlocked(0, 3, false, isExtended = true))
        assertFalse(Tips.isUnlocked(0, 4, false, isRewarded = true, isExtended = true))
        // One unlocked free content opens tips type 0 at week 9.
        assertTrue(Tips.isUnlocked(0, 9, false, unlockedFreeContents = 1))
        // Tips type 1 opens at week 2 for free users, type 3 does not, and premium opens type 4 at
        // week 20.
        assertTrue(Tips.isUnlocked(1, 2, false))
        assertFalse(Tips.isUnlocked(3, 2, false))
        assertTrue(Tips.isUnlocked(4, 20, true))
    }
}
