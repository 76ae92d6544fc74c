/*
 * Immutable value where only provider is required; the other three may be null, and equality
 * compares all four fields.
 */
package com.beldelor.hellobelly.data.models

data class OAuthInfo(
        val provider: String,
        val token: String?,
        val email: String?,
        val uid: String?
)
