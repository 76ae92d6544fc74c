/*
 * Immutable value holding a required token and two numeric fields; equality compares all three.
 */
package com.beldelor.hellobelly.data.models

data class Present(val token: String, val duration: Int, val activatedAt: Long)
