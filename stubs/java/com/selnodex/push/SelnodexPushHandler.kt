// Stand-in for the Selnodex subscriptions SDK (billing; see com/selnodex/Selnodex.kt).
package com.selnodex.push

import android.content.Context

/**
 * Subclasses name the action and icon of the promo notifications. Without the SDK's backend no
 * push is a Selnodex promo, so every push is left to the app.
 */
open class SelnodexPushHandler(protected val context: Context) {
    open val clickAction: String = ""
    open val smallIconResId: Int = 0

    fun handleNotification(data: Map<String, String>): Boolean = false
}
