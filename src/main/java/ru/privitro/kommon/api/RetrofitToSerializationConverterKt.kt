/*
 * Turns a kotlinx StringFormat or BinaryFormat into a Retrofit Converter.Factory by wrapping the
 * format in the matching Serializer variant, so text goes through strings and binary goes through
 * byte arrays.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

@ExperimentalSerializationApi
fun StringFormat.create(contentType: MediaType): Converter.Factory {
    return Factory(contentType, Serializer.FromString(this))
}

@ExperimentalSerializationApi
fun BinaryFormat.create(contentType: MediaType): Converter.Factory {
    return Factory(contentType, Serializer.FromBytes(this))
}
