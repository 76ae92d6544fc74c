/*
 * Common contract for the network loggers. logError has a default that logs at error priority
 * under the ERROR level, while each implementation decides how requests and responses are gated.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface NetworkLogger {

    fun logError(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ERROR.value))
            Log.e("Selnodex_v1.6.0", msg())
    }

    fun logRequest(msg: () -> String)

    fun logResponse(msg: () -> String)
}
