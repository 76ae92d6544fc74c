/*
 * Exposes the ad-settings endpoint as a suspend call that returns Either, with ApiRequestError on
 * the left and the parsed SettingsResponse on the right.
 */
package ru.privitro.core.admanager.internal.data.remote.specs

import ru.privitro.core.admanager.internal.data.remote.common.ApiRequestError
import ru.privitro.core.admanager.internal.data.remote.common.apiRequest
import ru.privitro.core.admanager.internal.data.remote.common.unwrap
import ru.privitro.kommon.monads.Either

internal class SettingsApiService(
    private val apiSpec: SettingsApiSpec,
) {
    suspend fun fetch(): Either<ApiRequestError, SettingsResponse> = apiRequest {
        apiSpec.fetch().unwrap()
    }
}
