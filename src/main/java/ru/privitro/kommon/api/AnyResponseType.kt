/*
 * Serializable envelope pairing a type string with a generic result.
 */
package ru.privitro.kommon.api

import kotlinx.serialization.Serializable

@Serializable
data class AnyResponseType<T>(
    val type: String,
    val result: T,
)
