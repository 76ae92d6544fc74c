/*
 * Pairs a numeric error code with an optional, nullable message text.
 */
package com.beldelor.hellobelly.core.network

data class ErrorCodeMessage(
    val code: Int,
    val message: String?
)
