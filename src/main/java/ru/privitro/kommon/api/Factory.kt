/*
 * Lets Retrofit read and write bodies with kotlinx.serialization. Each method looks up the
 * serializer for the declared Java type and wraps it in a converter together with the Serializer,
 * and, for requests, the content type.
 */
package ru.privitro.kommon.api

import java.lang.reflect.Type
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer as serializerFor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts the bodies of every type that kotlinx.serialization has a serializer for; request
 * bodies get contentType.
 */
@ExperimentalSerializationApi
@Suppress("UNCHECKED_CAST")
internal class Factory(
    private val contentType: MediaType,
    private val serializer: Serializer,
) : Converter.Factory() {

    /**
     * Returns a converter rather than null, so Retrofit does not go on to converter factories
     * added after this one for response bodies.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> =
        DeserializationStrategyConverter(serializerFor(type) as KSerializer<Any>, serializer)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> =
        SerializationStrategyConverter(contentType, serializerFor(type), serializer) as Converter<*, RequestBody>
}
