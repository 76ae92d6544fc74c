/*
 * Holds a server reply whose success flag decides how its raw JSON payload decodes: into T, or
 * into an Error whose message becomes a Left.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

import ru.privitro.kommon.monads.Either

@Serializable
internal data class ServerResponse<T : Any>(
    val success: Boolean,
    val response: JsonElement,
) {

    @Serializable
    data class Error(val error: String)

    fun asEither(json: Json, kSerializer: KSerializer<T>): Either<String, T> {
        return if (success) {
            Either.Right(json.decodeFromJsonElement(kSerializer, response))
        } else {
            // Decoding throws if a failed payload lacks the error field.
            Either.Left(json.decodeFromJsonElement(Error.serializer(), response).error)
        }
    }
}
