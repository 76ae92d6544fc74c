/*
 * Bridges kotlinx serialization formats and OkHttp bodies, with one string-based variant and one
 * byte-based variant, so the Retrofit converters do not depend on the kind of format. Decoding
 * reads the entire response body into memory before it parses, and encoding builds the full string
 * or array before it wraps that result with the given content type.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

internal sealed class Serializer {

    @ExperimentalSerializationApi
    abstract fun <T: Any> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T

    @ExperimentalSerializationApi
    abstract fun <T> toRequestBody(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    internal class FromString(private val format: StringFormat) : Serializer() {

        @ExperimentalSerializationApi
        override fun <T: Any> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // string() reads the body to its end, decodes it with the charset from its content
            // type, and closes it, so the body cannot be read again.
            val string = body.string()
            return format.decodeFromString(loader, string)
        }

        @ExperimentalSerializationApi
        override fun <T> toRequestBody(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            value: T,
        ): RequestBody {
            val string = format.encodeToString(saver, value)
            return string.toRequestBody(contentType)
        }
    }

    internal class FromBytes(private val format: BinaryFormat) : Serializer() {

        @ExperimentalSerializationApi
        override fun <T: Any> fromResponseBody(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            val bytes = body.bytes()
            return format.decodeFromByteArray(loader, bytes)
        }

        @ExperimentalSerializationApi
        override fun <T> toRequestBody(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            value: T,
        ): RequestBody {
            val bytes = format.encodeToByteArray(saver, value)
            // Offset 0 and length bytes.size make the request body cover the whole encoded array.
            return bytes.toRequestBody(contentType, 0, bytes.size)
        }
    }
}
