package com.beldelor.hellobelly.utils.content.tips

object ContentLockUtils {

    /**
     * This function is used to check if a content should be locked or not.
     * @param contentType the content type
     * @param week the week of the content
     * @param isPremium true if user has a premium, false otherwise
     * @param isRewarded true if the content was unlocked as a reward, false otherwise
     * @param unlockedFreeContents the unlock state of free contents, 1 means unlocked
     * @param isExtended true if the extended program is active, false otherwise
     * */
    fun isUnlocked(contentType: Int,
                   week: Int,
                   isPremium: Boolean,
                   isRewarded: Boolean = false,
                   unlockedFreeContents: Int? = null,
                   isExtended: Boolean = false): Boolean {

        // The extended check runs before reward and free-unlock, so with extended active type 0
        // opens only weeks below 4. The parameter order differs from the belly version.
        return when {
            isPremium -> true

            contentType == 0 && isExtended -> week < 4

            contentType == 0 && isRewarded -> true

            contentType == 0 && unlockedFreeContents == 1 -> true

            contentType == 0 && !isExtended -> week <= 2

            // Types 1 and 2 stay open through week 2, type 3 through week 1.
            contentType == 1 -> week <= 2

            contentType == 2 -> week <= 2

            contentType == 3 -> week <= 1

            else -> false
        }
    }
}
