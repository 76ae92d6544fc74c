/*
 * Describes one paywall card by string and drawable resource ids; video and the three flags
 * default to null and false.
 */
package com.beldelor.hellobelly.view.general.paywalls

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Card(
    @StringRes val text: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val background: Int,
    val video: String? = null,
    val isWhite: Boolean = false,
    val isWomb: Boolean = false,
    val isYoga: Boolean = false
)
