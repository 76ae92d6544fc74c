/*
 * Retrofit helpers: a reified service create, and a converter factory built from a Json instance
 * that defaults to application/json.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit

inline fun <reified T : Any> Retrofit.create(): T = create(T::class.java)

fun kotlinXSerializationConverterFactory(
    json: Json,
    type: String = "application/json",
): Converter.Factory = json.create(type.toMediaType())
