/*
 * Runtime exception holding an error code, a message and a private ServerError, with toString,
 * equals and hashCode built from those fields. toString gives "code message", e.g. "0 null" for
 * the defaults.
 */
package com.beldelor.hellobelly.core.network

class ServerException : RuntimeException() {

    val code: Int = 0
    override val message: String? = null
    private var error: ServerError? = null

    override fun toString(): String {
        return "$code $message"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerException) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        // A null message or error adds 0, so exceptions that are equal under equals share a hash.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}
