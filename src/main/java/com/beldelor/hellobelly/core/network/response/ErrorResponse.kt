/*
 * Describes a failed network call and turns it into text for display. Instances come only from the
 * companion's create functions, since both constructors are private: one takes a status code from
 * the companion constants, and the other takes a message. toString(context) picks the text in a
 * fixed order. A status other than NO_STATUS wins first, then the single error string, and then
 * the first entry of errors. It returns null when none of these applies.
 */
package com.beldelor.hellobelly.core.network.response

import android.content.Context
import com.beldelor.hellobelly.R

class ErrorResponse {
    var status = NO_STATUS
    var errors: ArrayList<String>? = null
    var error: String? = null

    private constructor(status: Int) {
        this.status = status
    }

    private constructor(error: String) : this(HTTP_STATUS) {
        this.error = error
    }

    fun hasCode(): Boolean {
        return status != NO_STATUS
    }

    /**
     * Only NETWORK_STATUS maps to its own string; every other status, NO_STATUS included, falls
     * back to the no-status text.
     */
    fun getErrorByStatus(context: Context): String {
        val resources = context.resources
        return when (status) {
            NETWORK_STATUS -> resources.getString(R.string.general_error_response_network)
            NO_STATUS -> resources.getString(R.string.general_error_response_no_status)
            else -> resources.getString(R.string.general_error_response_no_status)
        }
    }

    fun toString(context: Context): String? {
        return if (hasCode()) getErrorByStatus(context)
        else if (error != null) error
        else if (errors != null) {
            if (errors!!.size > 0)
                errors!![0]
            else
                null
        } else null
    }

    companion object {
        const val NO_STATUS = -1
        const val UNDEFINED_STATUS = -2
        const val NULL_DATA_STATUS = -3
        const val NETWORK_STATUS = -4
        const val HTTP_STATUS = -5
        const val NOT_AUTHORIZED_STATUS = 1

        fun create(status: Int): ErrorResponse {
            return ErrorResponse(status)
        }

        fun create(message: String): ErrorResponse {
            return ErrorResponse(message)
        }
    }
}
