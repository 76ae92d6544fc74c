/*
 * Adds a fixed set of headers to each outgoing OkHttp request. It also adds a token Authorization
 * header when the stored preferences hold a token, then forwards the request to the rest of the
 * chain.
 */
package com.beldelor.hellobelly.core.network.headers

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class BellyApiHeaders(private val bellyPreferences: BellyAppPreferences) : Interceptor {
    companion object {
        private const val VERSION: Int = 5
        private const val DEFAULT_VERSION: String = "3.1.30"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        // With no stored token, the request goes out with no Authorization header at all.
        if (bellyPreferences.hasToken()) {
            requestBuilder.addHeader("Authorization",
                    java.lang.String.format("Token token=%s", bellyPreferences.token))
        }

        requestBuilder.method(original.method, original.body)

        requestBuilder.addHeader("Platform", "android")
        // Locale.US keeps the digits ASCII, so the header reads version=5 whatever the device
        // locale is.
        requestBuilder.addHeader("Accept", java.lang.String.format(Locale.US, "version=%d", VERSION))
        requestBuilder.addHeader("AppVersion", DEFAULT_VERSION)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
