/*
 * Immutable value with an Int content type, a Long id and a Long timestamp; equality compares all
 * three.
 */
package com.beldelor.hellobelly.data.models

data class Unlock(val contentType: Int, val contendId: Long, val timestamp: Long)
