/*
 * Retrofit response converter that hands each body, together with its deserialization strategy, to
 * the Serializer, which decodes it as a string or as bytes.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class DeserializationStrategyConverter<T: Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer,
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        return serializer.fromResponseBody(loader, value)
    }
}
