/*
 * Writes network request and response messages to logcat under a fixed tag, each gated by its own
 * log level. The message lambda runs only when Logger.canLog accepts that level, so unused strings
 * are never built.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DefaultNetworkLogger : NetworkLogger {

    override fun logRequest(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.REQUESTS.value))
            Log.d("Selnodex_v1.6.0", msg())
    }

    override fun logResponse(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.RESPONSES.value))
            Log.d("Selnodex_v1.6.0", msg())
    }
}
