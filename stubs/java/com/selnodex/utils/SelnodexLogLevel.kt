// Stand-in for the Selnodex subscriptions SDK (billing; see com/selnodex/Selnodex.kt).
package com.selnodex.utils

/**
 * A level lets itself and every level with a lower value log; NONE lets nothing log.
 */
enum class SelnodexLogLevel(val value: Int) {
    NONE(0), ERROR(1), REQUESTS(2), RESPONSES(3), ANALYTICS(4)
}
