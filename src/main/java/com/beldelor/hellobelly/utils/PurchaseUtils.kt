/*
 * Maps store products to period keys such as "monthly" or "annual", turns them into price strings
 * and resource bundles, and computes how much cheaper a longer plan is than the same span paid in
 * shorter plans. getProductPeriodKey is the shared step: getProductInfo, formatProductPrice and
 * calculateDiscountPercent all branch on its key, while findProductByPeriod goes the other way
 * through getPeriodForKey. Bundle and discount products are told apart only by substrings of the
 * vendor product id. The paywall and purchaser extensions read custom payload values and the
 * "standard" or "premium" access level.
 */
package com.beldelor.hellobelly.utils

import android.content.Context
import com.selnodex.models.PaywallModel
import com.selnodex.models.PeriodUnit
import com.selnodex.models.ProductModel
import com.selnodex.models.PurchaserInfoModel
import com.beldelor.hellobelly.R

/**
 * Reverse of getProductPeriodKey for subscription keys; "lifetime" and unknown keys give null,
 * because lifetime products have no period.
 */
private fun getPeriodForKey(key: String): Pair<PeriodUnit, Int>? = when (key) {
    "weekly" -> PeriodUnit.W to 1
    "28_days" -> PeriodUnit.D to 28
    "monthly" -> PeriodUnit.M to 1
    "3_months" -> PeriodUnit.M to 3
    "6_months" -> PeriodUnit.M to 6
    "annual" -> PeriodUnit.Y to 1
    else -> null
}

/**
 * Returns the last product whose unit and unit count equal the key's pair and whose bundle flag
 * equals isOfferUpdate. An unknown key yields a null pair, which matches only products whose unit
 * and count are both null.
 */
fun List<ProductModel>.findProductByPeriod(periodKey: String, isOfferUpdate: Boolean) = findLast {
    val productPeriod = getPeriodForKey(periodKey)
    val unit = it.subscriptionPeriod?.unit
    val numberOfUnits = it.subscriptionPeriod?.numberOfUnits
    unit == productPeriod?.first && numberOfUnits == productPeriod?.second && it.isBundleProduct() == isOfferUpdate
}

/**
 * Bundles the period label resource, the price format resource, the localized price and the bundle
 * flag. Lifetime always reports false for the bundle flag, and periods outside the table give
 * null.
 */
fun getProductInfo(product: ProductModel) = when (product.getProductPeriodKey()) {
    "weekly" -> ProductInfo(R.string.general_weekly, R.string.general_only_weekly_format, product.localizedPrice, product.isBundleProduct())
    "28_days" -> ProductInfo(R.string.general_days_28, R.string.general_only_days_28_format, product.localizedPrice, product.isBundleProduct())
    "monthly" -> ProductInfo(R.string.general_monthly, R.string.general_only_monthly_format, product.localizedPrice, product.isBundleProduct())
    "3_months" -> ProductInfo(R.string.general_months_3, R.string.general_only_months_3_format, product.localizedPrice, product.isBundleProduct())
    "6_months" -> ProductInfo(R.string.general_months_6, R.string.general_only_months_6_format, product.localizedPrice, product.isBundleProduct())
    "annual" -> ProductInfo(R.string.general_annually, R.string.general_only_annually_format, product.localizedPrice, product.isBundleProduct())
    "lifetime" -> ProductInfo(R.string.general_lifetime, R.string.general_only_lifetime_format, product.localizedPrice, false)
    else -> null
}

/**
 * Gives null for periods without a key; for example, a two-month subscription maps to no key.
 */
fun ProductModel.formatProductPrice(context: Context) = when (getProductPeriodKey()) {
    "weekly" -> context.getString(R.string.general_only_weekly_format, localizedPrice)
    "28_days" -> context.getString(R.string.general_only_days_28_format, localizedPrice)
    "monthly" -> context.getString(R.string.general_only_monthly_format, localizedPrice)
    "3_months" -> context.getString(R.string.general_only_months_3_format, localizedPrice)
    "6_months" -> context.getString(R.string.general_only_months_6_format, localizedPrice)
    "annual" -> context.getString(R.string.general_only_annually_format, localizedPrice)
    "lifetime" -> context.getString(R.string.general_only_lifetime_format, localizedPrice)
    else -> null
}

/**
 * Case-sensitive substring match, so an id such as "pro_bundle_annual" counts as a bundle.
 */
fun isBundleVendorId(vendorProductId: String) = with(vendorProductId) {
    contains("app_apps") || contains("all_apps") || contains("bundle")
}

fun ProductModel.isBundleProduct() = isBundleVendorId(vendorProductId)

/**
 * Prices the same span through shorter plans from the list that share this product's bundle flag,
 * then returns the saving as a rounded percent, or null when there is no reference.
 */
fun ProductModel.calculateDiscountPercent(products: List<ProductModel>?, isOfferUpdate: Boolean): Int? {
    val monthlyProduct = products?.findProductByPeriod("monthly", isOfferUpdate)
    val weeklyProduct = products?.findProductByPeriod("weekly", isOfferUpdate)
    val products28Days = products?.findProductByPeriod("28_days", isOfferUpdate)
    var normalizedPeriodPrice: Double
    when (getProductPeriodKey()) {
        "monthly" -> {
            // A monthly plan is compared only with a different, non-discount monthly product. For
            // example, this plan at 3 against a regular monthly at 5 gives 40.
            if (vendorProductId == monthlyProduct?.vendorProductId || monthlyProduct == null || monthlyProduct.isDiscountProduct()) return null
            normalizedPeriodPrice = monthlyProduct.price.toDouble()
        }
        "3_months" -> with(monthlyProduct ?: products28Days ?: weeklyProduct ?: return null) {
            val multiplier = when {
                this == monthlyProduct -> 3
                this == products28Days -> 3
                weeklyProduct != null -> 13
                else -> 1
            }
            normalizedPeriodPrice = multiplier * price.toDouble()
        }
        "6_months" -> with(monthlyProduct ?: products28Days ?: weeklyProduct ?: return null) {
            val multiplier = when {
                this == monthlyProduct -> 6
                this == products28Days -> 6
                weeklyProduct != null -> 26
                else -> 1
            }
            normalizedPeriodPrice = multiplier * price.toDouble()
        }
        "annual" -> with(monthlyProduct ?: products28Days ?: weeklyProduct ?: return null) {
            val multiplier = when {
                this == monthlyProduct -> 12
                this == products28Days -> 12
                weeklyProduct != null -> 52
                else -> 1
            }
            normalizedPeriodPrice = multiplier * price.toDouble()
        }
        else -> return null
    }
    val fullPeriodPrice = normalizedPeriodPrice
    // Math.rint rounds half to even, so 12.5 becomes 12. A reference cheaper than this product
    // gives a negative percent.
    val discountPercent = Math.rint((fullPeriodPrice - price.toDouble()) / fullPeriodPrice * 100f).toInt()
    return discountPercent
}

/**
 * Case-insensitive, unlike the bundle check.
 */
fun ProductModel.isDiscountProduct() = this@isDiscountProduct.vendorProductId.contains("discount", true)

/**
 * A missing unit or count means "lifetime". Any week count maps to "weekly", and other unit/count
 * pairs give null.
 */
fun ProductModel.getProductPeriodKey() = when {
    subscriptionPeriod?.unit == null || subscriptionPeriod?.numberOfUnits == null -> "lifetime"
    subscriptionPeriod?.unit == PeriodUnit.W -> "weekly"
    subscriptionPeriod?.unit == PeriodUnit.D && subscriptionPeriod?.numberOfUnits == 28 -> "28_days"
    subscriptionPeriod?.unit == PeriodUnit.M && subscriptionPeriod?.numberOfUnits == 1 -> "monthly"
    subscriptionPeriod?.unit == PeriodUnit.M && subscriptionPeriod?.numberOfUnits == 3 -> "3_months"
    subscriptionPeriod?.unit == PeriodUnit.M && subscriptionPeriod?.numberOfUnits == 6 -> "6_months"
    subscriptionPeriod?.unit == PeriodUnit.Y && subscriptionPeriod?.numberOfUnits == 1 -> "annual"
    else -> null
}

fun PaywallModel.getDefaultPurchase(): String? = customPayload?.get("default_purchase")?.toString()

@Suppress("unused")
fun PaywallModel.isAbTestPaywall(): Boolean {
    val paywallType = customPayload?.containsKey("paywall_type")
    return paywallType == true && customPayload?.get("is_ab_test") == true
}

@Suppress("unused")
fun PaywallModel.getPaywallType(): String? = customPayload?.get("paywall_type")?.toString()

/**
 * The "standard" entry wins whenever it is present, and "premium" is read only when there is no
 * standard entry.
 */
fun PurchaserInfoModel.getActiveVendorProductId() = (accessLevels["standard"] ?: accessLevels["premium"])?.vendorProductId

/**
 * Uses the same lookup, so an inactive standard entry gives false even when a premium entry
 * exists.
 */
fun PurchaserInfoModel.hasActiveAccess() = (accessLevels["standard"] ?: accessLevels["premium"])?.isActive == true
