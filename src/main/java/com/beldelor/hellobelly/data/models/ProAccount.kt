/*
 * Mutable model read and written with Gson: hasPro is tied to the "pro_account" key, and the other
 * fields keep their Kotlin names. Subscription details sit in a nested class and stay null when
 * none are set.
 */
package com.beldelor.hellobelly.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date

class ProAccount {

    /**
     * The annotation overrides any field naming policy, so Gson always uses the "pro_account" key
     * for this flag.
     */
    @SerializedName("pro_account") var hasPro: Boolean = false
    var purchasedProductIds: List<String>? = null
    var subscription: ProSubscription? = null

    /**
     * Nested, not inner, so it holds no reference to a ProAccount and can be created on its own.
     */
    class ProSubscription {
        var expiresAt: Date? = null
        var expired: Boolean = false
        var cancelled: Boolean = false
        var willRenew: Boolean = false
        var guestPass: Boolean = false
    }
}
