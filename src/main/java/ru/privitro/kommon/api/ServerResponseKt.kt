/*
 * Turns API calls into Either results that fail with ApiResponseFailure. safeRequest and unwrap
 * run a block, mapping a thrown IOException to NoConnection and any other Exception to Crash;
 * unwrap also turns a Left error string into ServerError. unwrapWithRespType strips the
 * AnyResponseType wrapper inside unwrap's try.
 */
package ru.privitro.kommon.api

import java.io.IOException

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import ru.privitro.kommon.monads.Either

/**
 * The reified T lets the serializer come from the Json instance's module, so callers need not pass
 * one.
 */
internal inline fun <reified T : Any> ServerResponse<T>.asEither(json: Json): Either<String, T> {
    return asEither(json, json.serializersModule.serializer<T>())
}

internal inline fun <T : Any> safeRequest(
    block: () -> Either<ApiResponseFailure, T>
): Either<ApiResponseFailure, T> {
    // IOException must be caught before Exception, because the first matching catch wins and lost
    // connections would otherwise become Crash.
    return try {
        block()
    } catch (e: IOException) {
        // что-то пошло не так, скорее всего, нет соединения с интернетом
        Either.Left(ApiResponseFailure.Common.NoConnection)
    } catch (e: Exception) {
        Either.Left(ApiResponseFailure.Critical.Crash(e))
    }
}

internal inline fun ApiResponseFailure.Critical.toException(): Exception {
    return when (this) {
        is ApiResponseFailure.Critical.ServerError -> IllegalStateException(this.description)
        is ApiResponseFailure.Critical.Crash -> this.exception
    }
}

internal inline fun <T : Any> unwrap(
    block: () -> Either<String, T>
): Either<ApiResponseFailure, T> {
    // NOTE: см. safeRequest
    return try {
        // A Left string from the block is an error the server reported, treated as critical; a
        // Right passes through unchanged.
        when (val result = block()) {
            is Either.Left -> Either.Left(ApiResponseFailure.Critical.ServerError(result.value))
            is Either.Right -> result
        }
    } catch (e: IOException) {
        Either.Left(ApiResponseFailure.Common.NoConnection)
    } catch (e: Exception) {
        Either.Left(ApiResponseFailure.Critical.Crash(e))
    }
}

internal inline fun <L : Any, R : Any> Either<L, AnyResponseType<R>>.unwrapAnyResponseType(): Either<L, R> {
    return when (val respType = this) {
        is Either.Left -> respType
        is Either.Right -> Either.Right(respType.value.result as R)
    }
}

internal inline fun <T : Any> unwrapWithRespType(
    block: () -> Either<String, AnyResponseType<T>>
): Either<ApiResponseFailure, T> {
    return unwrap { block().unwrapAnyResponseType() }
}
