// Stand-in for the Selnodex subscriptions SDK (billing; see com/selnodex/Selnodex.kt): the log
// level gate of the SDK's own loggers beside it in src/main/java.
package com.selnodex.internal.utils

import com.selnodex.utils.SelnodexLogLevel

internal object Logger {
    var logLevel = SelnodexLogLevel.NONE

    fun canLog(level: Int) = level in 1..logLevel.value
}
