package com.beldelor.hellobelly.utils.content.belly

import com.beldelor.hellobelly.data.models.Unlock
import org.joda.time.LocalDateTime

object ContentLockUtils {

    /**
     * This function is used to check if a content should be locked or not.
     * @param contentType the content type
     * @param week the week of the content
     * @param isPremium true if user has a premium, false otherwise
     * @param unlockedFreeContents the unlock state of free contents, 1 means unlocked
     * @param isRewarded true if the content was unlocked as a reward, false otherwise
     * @param isExtended true if the extended program is active, false otherwise
     * */
    fun isUnlocked(contentType: Int, week: Int, isPremium: Boolean, unlockedFreeContents: Int? = null, isRewarded: Boolean = false, isExtended: Boolean = false): Boolean {
        // Order matters: premium wins first, and for type 0 the free-unlock flag and reward bypass
        // any week limit before it is checked.
        return when {
            isPremium -> true

            contentType == 0 && unlockedFreeContents == 1 -> true

            contentType == 0 && isRewarded -> true

            // The extended program widens type 0 from weeks 1-2 to weeks 1-4, both bounds
            // inclusive.
            contentType == 0 && isExtended -> week <= 4

            contentType == 0 && !isExtended -> week <= 2

            // Type 3 stays open through week 2 and type 2 through week 1; every other type is
            // locked.
            contentType == 3 -> week <= 2

            else -> contentType == 2 && week <= 1
        }
    }

    fun hasValidUnlock(unlocks: List<Unlock>?, contentType: Int, contentId: Long = 0): Boolean {
        if (unlocks.isNullOrEmpty())
            return false

        // Walks from the end and returns on the first match, so later entries are checked first.
        unlocks.listIterator(unlocks.size).apply {
            while (hasPrevious()) {
                val unlock = previous()

                // Timestamps are epoch millis; an unlock expiring exactly now still counts as
                // valid.
                if (unlock.contentType == contentType && unlock.contendId == contentId && unlock.timestamp >= LocalDateTime.now().toDate().time)
                    return true
            }
        }

        return false
    }

    /**
     * This function is used to check which type of content should be locked or not.
     * @param isFree true if content is for free users, false otherwise
     * @param unlockType the unlock type
     * @param contentType the content type
     * */
    fun isTypeAccessible(isFree: Boolean, unlockType: Int, contentType: Int): Boolean {
         // Free content is always accessible; otherwise the unlock type must equal the content
         // type.
         return when {
             isFree -> true

             else -> contentType == unlockType
         }
    }

    /**
     * This function is used to check if a content type should be accessible or not.
     * @param contentType the content type
     * @param isPremium  true if user has a premium, false otherwise
     * @param unlockedRestContents the unlockedRestContents value
     * */
    fun isAccessAllowed(contentType: Int, isPremium: Boolean, unlockedRestContents: Int? = null): Boolean {
        return when {
            isPremium -> true

            contentType == 6 -> true

            contentType == 8 -> true

            contentType == 4 -> true

            // Type 3 is allowed while the count is at most 2, e.g. 2 passes, 3 fails; null denies.
            contentType == 3 -> unlockedRestContents?.let { it <= 2 } ?: false

            else -> false
        }
    }
}
