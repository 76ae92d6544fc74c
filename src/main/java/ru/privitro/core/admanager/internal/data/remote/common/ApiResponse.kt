/*
 * Serializable envelope of an API reply: a status, a message and a payload of type T that may be
 * absent.
 */
package ru.privitro.core.admanager.internal.data.remote.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val status: Status,
    val message: String,
    val data: T? = null
) {
    @Serializable
    enum class Status {
        /**
         * On the wire the values are lowercase "ok" and "error".
         */
        @SerialName("ok")
        Ok,

        @SerialName("error")
        Error,
    }
}
