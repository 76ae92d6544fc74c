// Stand-in for the Selnodex subscriptions SDK (billing; see com/selnodex/Selnodex.kt): the models
// the app reads and caches with Gson.
package com.selnodex.models

import java.math.BigDecimal

enum class PeriodUnit { D, W, M, Y }

enum class AttributionType { APPSFLYER }

class SubscriptionPeriodModel(val unit: PeriodUnit?, val numberOfUnits: Int?)

class ProductModel(
    val vendorProductId: String,
    val price: BigDecimal,
    val localizedPrice: String?,
    val subscriptionPeriod: SubscriptionPeriodModel?,
    val freeTrialPeriod: SubscriptionPeriodModel?,
)

class PaywallModel(
    val developerId: String,
    val name: String?,
    val abTestName: String?,
    val products: List<ProductModel>,
    val customPayload: Map<String, Any>?,
)

class AccessLevelInfoModel(val isActive: Boolean, val vendorProductId: String?)

class PurchaserInfoModel(val accessLevels: Map<String, AccessLevelInfoModel>)

class PromoModel(val promoType: String?, val paywall: PaywallModel?)

class GoogleValidationResult(val purchaseToken: String?)
