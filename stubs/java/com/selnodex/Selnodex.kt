// Stand-in for the Selnodex subscriptions SDK (billing), which is not served by any registry: a plain
// stand-in that lets the app run. It answers unpaid: nothing is ever owned and every purchase fails
// with BILLING_SERVICE_TIMEOUT. Paywalls and products come from the fallback JSON: the one set with
// setFallbackPaywalls, else the one the app ships (assets/selnodex/android_fallback.json).
package com.selnodex

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.internal.utils.Logger
import com.selnodex.models.AttributionType
import com.selnodex.models.GoogleValidationResult
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.selnodex.models.PromoModel
import com.selnodex.models.PurchaserInfoModel
import com.selnodex.utils.SelnodexLogLevel

object Selnodex {
    private class Fallback(val paywalls: List<PaywallModel>?)

    private var context: Context? = null
    private var fallback: Fallback? = null
    private val nothingOwned = PurchaserInfoModel(emptyMap())

    fun activate(context: Context, apiKey: String) {
        this.context = context.applicationContext
    }

    fun setLogLevel(level: SelnodexLogLevel) {
        Logger.logLevel = level
    }

    fun identify(customerUserId: String, callback: (SelnodexError?) -> Unit) = callback(null)

    fun updateAttribution(attribution: Map<String, Any>, source: AttributionType, networkUserId: String?, callback: (SelnodexError?) -> Unit) =
        callback(null)

    fun setFallbackPaywalls(json: String, callback: (SelnodexError?) -> Unit) {
        try {
            fallback = Gson().fromJson(json, Fallback::class.java)
            callback(null)
        } catch (e: RuntimeException) {
            callback(SelnodexError(SelnodexErrorCode.BAD_REQUEST, "Invalid fallback paywalls: ${e.message}"))
        }
    }

    fun getPaywalls(forceUpdate: Boolean, callback: (List<PaywallModel>?, List<ProductModel>?, SelnodexError?) -> Unit) {
        val paywalls = (fallback ?: shipped())?.paywalls
        if (paywalls.isNullOrEmpty()) {
            callback(null, null, SelnodexError(SelnodexErrorCode.PAYWALL_NOT_FOUND, "No paywalls"))
        } else {
            callback(paywalls, paywalls.flatMap { it.products }.distinctBy { it.vendorProductId }, null)
        }
    }

    private fun shipped(): Fallback? = context?.let { context ->
        context.assets.open("selnodex/android_fallback.json").bufferedReader().use { Gson().fromJson(it, Fallback::class.java) }
    }

    fun getPurchaserInfo(callback: (PurchaserInfoModel?, SelnodexError?) -> Unit) = callback(nothingOwned, null)

    fun restorePurchases(callback: (PurchaserInfoModel?, List<GoogleValidationResult>?, SelnodexError?) -> Unit) =
        callback(nothingOwned, emptyList(), null)

    fun makePurchase(
        activity: Activity,
        product: ProductModel,
        callback: (PurchaserInfoModel?, String?, GoogleValidationResult?, ProductModel, SelnodexError?) -> Unit,
    ) = callback(null, null, null, product, SelnodexError(SelnodexErrorCode.BILLING_SERVICE_TIMEOUT, "No billing service here"))

    fun logShowPaywall(paywall: PaywallModel) {
    }

    /** No intent carries a promo without the SDK's backend. */
    fun handlePromoIntent(intent: Intent?, callback: (PromoModel?, SelnodexError?) -> Unit) = callback(null, null)
}
