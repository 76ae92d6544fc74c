/*
 * Failure of an API call: a message sent by the server, or a caught throwable.
 */
package ru.privitro.core.admanager.internal.data.remote.common

sealed class ApiRequestError {
    data class ServerResponse(val message: String) : ApiRequestError()

    data class Exception(val error: Throwable) : ApiRequestError()
}
