/*
 * Adds auth, app, platform, time zone, language and JSON content headers to every request before
 * handing it on. The token is attached only while the preferences report a logged-in user.
 */
package com.beldelor.hellobelly.core.network.headers

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.TimeZone

class TipsApiHeaders(private val tipsPreferences: TipsAppPreferences) : Interceptor {
    companion object {
        private const val VERSION: Int = 2
        private const val DEFAULT_VERSION: String = "3.1.30"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        // Here the login state, not the presence of a token, decides whether Authorization is
        // sent.
        if (tipsPreferences.isLoggedIn()) {
            requestBuilder.addHeader("Authorization", java.lang.String.format("Token token=%s", tipsPreferences.token))
        }

        requestBuilder.addHeader("AppVersion", DEFAULT_VERSION)
        requestBuilder.addHeader("Platform", "android")
        // Read again on each request, so a change of device time zone or language shows up in the
        // next call. The zone is an ID such as Europe/Berlin and the language a code such as en.
        val timezone = TimeZone.getDefault().id
        requestBuilder.addHeader("Timezone", timezone)
        val language = Locale.getDefault().language
        requestBuilder.addHeader("Locale", language)
        requestBuilder.addHeader("Content-Type", "application/json")

        // Locale.US keeps this as version=2 in ASCII digits on any device.
        requestBuilder.addHeader("Accept", java.lang.String.format(Locale.US, "version=%d", VERSION))

        requestBuilder.method(original.method, original.body)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
