/*
 * Builds one Retrofit instance from the given base URL and OkHttp client, with a JSON converter,
 * and hands out typed service proxies from it. The instance is made on the first use of retrofit
 * or createService, under a lock, and then reused.
 */
package ru.privitro.core.admanager.internal.data.remote

import java.net.URL
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.privitro.kommon.api.create

@PublishedApi
internal class ApiManager constructor(
    baseUrl: URL,
    httpClient: OkHttpClient,
) {
    /**
     * Unknown fields in responses are skipped instead of failing decoding.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        retrofit {
            it.baseUrl(baseUrl)
            it.addConverterFactory(json.create("application/json".toMediaType()))
            it.client(httpClient)
        }
    }

    /**
     * The reified type lets callers write createService<Api>() without passing a Class.
     */
    inline fun <reified ApiSpecService> createService(): ApiSpecService =
        retrofit.create(ApiSpecService::class.java)
}

private inline fun retrofit(block: (Retrofit.Builder) -> Unit): Retrofit = Retrofit.Builder()
    .apply(block)
    .build()
