/*
 * Declares the Retrofit GET request for ad settings, resolved against the client's configured base
 * URL.
 */
package ru.privitro.core.admanager.internal.data.remote.specs

import retrofit2.http.GET
import ru.privitro.core.admanager.internal.data.remote.common.ApiResponse

internal interface SettingsApiSpec {
    @GET("settings/ads_settings/")
    suspend fun fetch(): ApiResponse<SettingsResponse>
}
