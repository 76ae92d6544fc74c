/*
 * Mutable record of one subscription's state: identifiers, status flags and nullable dates. Each
 * flag is an independent Boolean defaulting to false, so nothing here keeps the flags consistent
 * with each other or with the dates.
 */
package com.beldelor.hellobelly.data.models

import java.util.Date

class MultiAppProduct {
    var id: Long = 0
    var deviceId: String? = null
    var subscriptionId: String? = null
    var countryCode: String? = null
    var canceled: Boolean = false
    var trial: Boolean = false
    var active: Boolean = false
    var willRenew: Boolean = false
    var expired: Boolean = false
    var paymentFailed: Boolean = false
    /**
     * These three dates stay null until assigned, and no flag is derived from them.
     */
    var expiresAt: Date? = null
    var activatedAt: Date? = null
    var canceledAt: Date? = null
    var externalSubscriptionId: String? = null

}
