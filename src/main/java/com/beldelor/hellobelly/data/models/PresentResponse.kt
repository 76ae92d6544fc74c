/*
 * Immutable response value; token and locale may be null, while id and proAccount always carry a
 * value.
 */
package com.beldelor.hellobelly.data.models

data class PresentResponse(val id: Long, val token: String?, val locale: String?, val proAccount: Boolean)
