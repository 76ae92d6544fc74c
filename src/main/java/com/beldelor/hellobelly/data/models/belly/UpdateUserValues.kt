/*
 * Bundles four identifier strings (deviceId, appsFlyerUid, gpsAdId, pushToken), and any of them
 * may be null.
 */
package com.beldelor.hellobelly.data.models.belly

data class UpdateUserValues(val deviceId: String?,
                            val appsFlyerUid: String?,
                            val gpsAdId: String?,
                            val pushToken: String?) {
    /**
     * True only when all four are non-null and non-empty, so a single missing or empty value makes
     * it false.
     */
    val isValid: Boolean
        get() = !deviceId.isNullOrEmpty() &&
                !appsFlyerUid.isNullOrEmpty() &&
                !gpsAdId.isNullOrEmpty() &&
                !pushToken.isNullOrEmpty()
}
