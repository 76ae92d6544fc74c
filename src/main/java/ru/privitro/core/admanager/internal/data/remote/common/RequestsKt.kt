package ru.privitro.core.admanager.internal.data.remote.common

import ru.privitro.kommon.monads.Either
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun <T> apiRequest(
    function: suspend () -> Either<ApiRequestError, T>,
): Either<ApiRequestError, T> {
    // Any thrown Exception other than CancellationException becomes a Left; Errors such as OutOfMemoryError still propagate.
    return try {
        function()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Either.Left(ApiRequestError.Exception(e))
    }
}
