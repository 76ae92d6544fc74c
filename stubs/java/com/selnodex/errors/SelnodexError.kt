// Stand-in for the Selnodex subscriptions SDK (billing; see com/selnodex/Selnodex.kt).
package com.selnodex.errors

enum class SelnodexErrorCode {
    USER_CANCELED, ITEM_ALREADY_OWNED, BAD_REQUEST, SERVER_ERROR, PAYWALL_NOT_FOUND, PRODUCT_NOT_FOUND,
    AUTHENTICATION_ERROR, REQUEST_FAILED, BILLING_SERVICE_TIMEOUT
}

class SelnodexError(val selnodexErrorCode: SelnodexErrorCode, val message: String)
