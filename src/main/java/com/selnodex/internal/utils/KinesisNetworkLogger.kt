/*
 * Logs both requests and responses under the single ANALYTICS level. This differs from
 * DefaultNetworkLogger, which uses separate levels. The lambda is evaluated only when that level
 * is allowed.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class KinesisNetworkLogger : NetworkLogger {

    override fun logRequest(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ANALYTICS.value))
            Log.d("Selnodex_v1.6.0", msg())
    }

    override fun logResponse(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ANALYTICS.value))
            Log.d("Selnodex_v1.6.0", msg())
    }
}
