package ru.privitro.core.admanager.internal.data.remote.common

import ru.privitro.kommon.monads.Either

internal suspend fun <T> apiRequest(
    function: suspend () -> Either<ApiRequestError, T>,
): Either<ApiRequestError, T> {
    // Any thrown Exception becomes a Left; Errors such as OutOfMemoryError still propagate.
    return try {
        function()
    } catch (e: Exception) {
        Either.Left(ApiRequestError.Exception(e))
    }
}
