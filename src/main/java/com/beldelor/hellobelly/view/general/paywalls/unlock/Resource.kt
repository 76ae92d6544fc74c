/*
 * Wraps a value with a load status and an optional message for the screen to observe.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * This is the only factory that sets message, and data may still carry a value next to the
         * error.
         */
        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
