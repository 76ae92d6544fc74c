/*
 * Wraps a serializer so that a JSON value it cannot decode yields a fixed default, and the error
 * goes to a callback instead of being thrown.
 */
package ru.privitro.kommon.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder

// Returns [value] instead of failing when the JSON element cannot be decoded.
fun <T> KSerializer<T>.fallback(
    value: T,
    onThrowable: (Throwable) -> Unit = {}
) = object : KSerializer<T> by this {
    override fun deserialize(decoder: Decoder): T {
        check(decoder is JsonDecoder) { 
            "This deserializer only supports deserializing JSON" 
        }
        return try {
            // This calls the wrapped serializer, not this wrapper, so it does not recurse. It
            // decodes from an element that has already been read, so a failure does not leave the
            // outer input half-consumed.
            decoder.json.decodeFromJsonElement(this@fallback, decoder.decodeJsonElement())
        } catch (t: Throwable) {
            onThrowable(t)
            value
        }
    }
}
