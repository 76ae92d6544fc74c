/*
 * Pairs string and drawable resource ids with emoji text.
 */
package com.beldelor.hellobelly.data.models.belly.lists

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class HeaderItem(
    @StringRes val titleRes: Int,
    @DrawableRes val headerImage: Int,
    val emoji: String
)
