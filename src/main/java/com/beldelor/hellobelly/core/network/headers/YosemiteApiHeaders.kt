/*
 * Stamps each request with fixed app, platform, JSON content type, API version and app version
 * headers, then passes it on. No credentials are added, since this interceptor holds no
 * preferences.
 */
package com.beldelor.hellobelly.core.network.headers

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class YosemiteApiHeaders : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        requestBuilder.addHeader("App", "Belly")
        requestBuilder.addHeader("Platform", "android")
        requestBuilder.addHeader("Content-Type", "application/json")
        // Formatting with Locale.US gives version=4 regardless of the device locale.
        requestBuilder.addHeader("Accept",  java.lang.String.format(java.util.Locale.US, "version=%d", 4))
        requestBuilder.addHeader("AppVersion", "3.1.30")

        requestBuilder.method(original.method, original.body)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
