/*
 * String helpers that shorten text with a trailing ellipsis and check the default locale's
 * language against a fixed list of codes.
 */
package com.beldelor.hellobelly.utils

import java.util.Locale

object StringUtils {

    fun truncate(value: String?, maxLength: Int): String? = when {
        // The result keeps maxLength characters in total; for example, "abcdefghij" with 6 becomes
        // "abc...".
        value != null && value.length > maxLength && value.length >= 3 -> "${value.substring(0, maxLength - 3)}..."
        else -> value
    }

    fun isCyrillicLocale(): Boolean {
        return when (Locale.getDefault().language) {
            "ru", "uk", "kk", "uz", "be", "ky" -> true
            else -> false
        }
    }
}
