/*
 * Plain subscription state: expired, canceled, gift, guest-pass and renewal flags, plus an expiry
 * kept as a string.
 */
package com.beldelor.hellobelly.data.models.tips

class Subscription {

    var expired: Boolean = false
    var canceled: Boolean = false
    var gift: Boolean = false
    var expiresAt: String? = null
    var guestPass: Boolean = false
    var willRenew: Boolean = false
}
