/*
 * Keeps the app's settings, device and ad identifiers, gift data and cached store data in one
 * SharedPreferences file. It offers plain getters and setters, plus Rx observables that are each
 * tied to one preference key. Pro status is derived, not set directly: refreshProStatus ORs the
 * cached owned purchases' active access with the verified present flag and writes the result to
 * the pro flag. For that flag to follow, writes must go through setOwnedPurchases,
 * clearOwnedPurchases or updateVerifiedPresentPro. Paywall and product lookups parse the whole
 * cached JSON list on every call, and the promo and rating checks are driven by the launch
 * counter.
 */
package com.beldelor.hellobelly.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.selnodex.models.PromoModel
import com.selnodex.models.PurchaserInfoModel
import com.beldelor.hellobelly.data.models.Gift
import com.beldelor.hellobelly.extensions.asObservable
import com.beldelor.hellobelly.utils.CustomOptional
import com.beldelor.hellobelly.utils.getActiveVendorProductId
import com.beldelor.hellobelly.utils.getPaywallType
import com.beldelor.hellobelly.utils.getProductPeriodKey
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.isAbTestPaywall
import com.beldelor.hellobelly.utils.isBundleProduct
import com.beldelor.hellobelly.utils.isDiscountProduct
import com.bugfender.sdk.Bugfender
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import timber.log.Timber

/**
 * Settings kept in the private "pg_general_cfg" preferences file. Selnodex paywalls, products, promo
 * and owned purchases are cached as Gson JSON. Each observe method builds its value by calling the
 * matching getter or loader again.
 */
class GeneralAppPreferences(context: Context) {
    companion object {
        /**
         * One Gson instance with default settings serializes and parses every cached model in this
         * class.
         */
        private val gson = GsonBuilder().create()


        private const val KEY_APP_RATED = "pref_key::app_rated"
        private const val KEY_APPSFLYER_ID = "pref_key::appsflyer_id"
        private const val KEY_CURRENT_GIFT_DESCRIPTION = "pref_key::current_gift_description"
        private const val KEY_CURRENT_GIFT_LINK = "pref_key::current_gift_link"
        private const val KEY_CURRENT_MODE = "pref_key::current_mode"
        private const val KEY_DEVICE_ID = "pref_key::device_id"
        private const val KEY_FEEDBACK_PURCHASE_PROBLEM = "pref_key::feedback_purchase_problem"
        private const val KEY_FIRST_LAUNCH_TIME = "pref_key::first_launch_time"
        private const val KEY_GPS_ADID = "pref_key::gps_adid"
        private const val KEY_HAS_PRO_ACCOUNT = "pref_key::has_pro_account"
        private const val KEY_LAUNCH_NUMBER = "pref_key::launch_number"
        private const val KEY_LINKS_LIMIT = "pref_key::links_limit"
        private const val KEY_PUSH_TOKEN = "pref_key::push_token"
        private const val KEY_REFERRAL_CODE = "pref_key::referral_code"
        private const val KEY_REFERRAL_PARTNER = "pref_key::referral_partner"
        // Subscription
        private const val KEY_SELNODEX_OWNED_PURCHASES = "pref_key::selnodex_owned_purchases"
        private const val KEY_SELNODEX_PAYWALLS = "pref_key::selnodex_paywalls"
        private const val KEY_SELNODEX_PROMO = "pref_key::selnodex_promo"
        private const val KEY_SELNODEX_PURCHASES = "pref_key::selnodex_purchases"
        private const val KEY_UNVERIFIED_PRESENT_TOKENS = "pref_key::unverified_present_tokens"
        private const val KEY_VERIFIED_PRESENT_PRO = "pref_key::verified_present_pro"
        private const val KEY_USED_LINKS = "pref_key::used_links"
    }

    /**
     * All keys below live in this one file, which no other app can read.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("pg_general_cfg", Context.MODE_PRIVATE)

    private fun isAppRated() = prefs.getBoolean(KEY_APP_RATED, false)

    /**
     * Only ever stores true, and nothing here resets it, so once called, shouldRequestRating stays
     * false.
     */
    fun setAppRated() {
        prefs.edit { putBoolean(KEY_APP_RATED, true) }
    }

    /**
     * The nullable id is wrapped in CustomOptional because RxJava 2 observables cannot emit null.
     */
    fun observeAppsflyerId(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_APPSFLYER_ID) { CustomOptional.of(getAppsflyerId()) }

    fun setAppsflyerId(id: String?) {
        prefs.edit { putString(KEY_APPSFLYER_ID, id) }
    }

    fun getAppsflyerId(): String? = prefs.getString(KEY_APPSFLYER_ID, null)

    fun setFeedbackPurchaseProblem(problem: Boolean) {
        prefs.edit { putBoolean(KEY_FEEDBACK_PURCHASE_PROBLEM, problem) }
    }

    fun getCurrentMode() = prefs.getInt(KEY_CURRENT_MODE, 0)

    private fun setCurrentMode(mode: Int) {
        prefs.edit { putInt(KEY_CURRENT_MODE, mode) }
    }

    /**
     * All four values go in one edit, so they are written together. A null gift stores null
     * strings, which SharedPreferences treats as removal, and resets both counters to 0.
     */
    fun setCurrentGift(gift: Gift?) {
        prefs.edit {
            putString(KEY_CURRENT_GIFT_LINK, gift?.link)
            putString(KEY_CURRENT_GIFT_DESCRIPTION, gift?.description)
            putInt(KEY_LINKS_LIMIT, gift?.linksLimit ?: 0)
            putInt(KEY_USED_LINKS, gift?.usedLinks ?: 0)
        }
    }

    fun observeCurrentGiftLink(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_CURRENT_GIFT_LINK) { CustomOptional.of(getCurrentGiftLink()) }

    fun observeDeviceId(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_DEVICE_ID) { CustomOptional.of(getDeviceId()) }

    fun setDeviceId(deviceId: String?) {
        prefs.edit { putString(KEY_DEVICE_ID, deviceId) }
    }

    fun getDeviceId(): String? = prefs.getString(KEY_DEVICE_ID, null)

    fun setGpsAdid(gpsAdid: String?) {
        prefs.edit { putString(KEY_GPS_ADID, gpsAdid) }
    }

    fun observeGpsAdid(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_GPS_ADID) { CustomOptional.of(getGpsAdid()) }

    fun getGpsAdid(): String? = prefs.getString(KEY_GPS_ADID, null)

    fun switchMode(mode: Int) {
        setCurrentMode(mode)
    }

    fun hasProAccount(): Boolean = prefs.getBoolean(KEY_HAS_PRO_ACCOUNT, false)

    /**
     * Also mirrors the value to a Bugfender device attribute. It is called only from
     * refreshProStatus, so the stored flag is always a derived result.
     */
    private fun setHasProAccount(hasPro: Boolean) {
        prefs.edit { putBoolean(KEY_HAS_PRO_ACCOUNT, hasPro) }
        Bugfender.setDeviceBoolean("is_user_pro", hasPro)
    }

    /**
     * Emits true when either the stored flag or the verified present flag is set. Unverified
     * present tokens do not count here, unlike in isPresentProActive.
     */
    fun observeHasPro(): Observable<Boolean> = prefs.asObservable(KEY_HAS_PRO_ACCOUNT) {
        hasProAccount() || isVerifiedPresentPro()
    }

    // A pro user with a non-empty gift link
    fun canShareGiftLink(): Boolean = hasProAccount() && !getCurrentGiftLink().isNullOrEmpty()

    /**
     * Passing null removes the key rather than storing "null", so loadOwnedPurchases then returns
     * null through its contains check.
     */
    private fun saveOwnedPurchases(purchases: PurchaserInfoModel?) {
        if (purchases != null) {
            prefs.edit { putString(KEY_SELNODEX_OWNED_PURCHASES, gson.toJson(purchases)) }
        } else {
            prefs.edit { remove(KEY_SELNODEX_OWNED_PURCHASES) }
        }
    }

    /**
     * The contains check separates "never cached" (null) from a stored value. Malformed JSON is
     * not caught here, so Gson's parse exception reaches the caller.
     */
    private fun loadOwnedPurchases(): PurchaserInfoModel? {
        val type = object : TypeToken<PurchaserInfoModel>() {}.type

        return when {
            prefs.contains(KEY_SELNODEX_OWNED_PURCHASES) -> {
                gson.fromJson<PurchaserInfoModel>(
                    prefs.getString(KEY_SELNODEX_OWNED_PURCHASES, null),
                    type,
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * An empty list is treated like null and clears the key, so loadPaywalls never returns a
     * cached empty list, only null.
     */
    private fun savePaywalls(paywalls: List<PaywallModel>?) {
        if (paywalls.isNullOrEmpty().not()) {
            prefs.edit { putString(KEY_SELNODEX_PAYWALLS, gson.toJson(paywalls)) }
        } else {
            prefs.edit { remove(KEY_SELNODEX_PAYWALLS) }
        }
    }

    /**
     * The TypeToken keeps the element type at runtime. A raw List type would make Gson build maps
     * instead of PaywallModel objects.
     */
    private fun loadPaywalls(): List<PaywallModel>? {
        val type = object : TypeToken<List<PaywallModel>>() {}.type

        return when {
            prefs.contains(KEY_SELNODEX_PAYWALLS) -> {
                gson.fromJson<List<PaywallModel>>(
                    prefs.getString(KEY_SELNODEX_PAYWALLS, null),
                    type,
                )
            }

            else -> {
                null
            }
        }
    }

    private fun savePromo(promo: PromoModel?) {
        if (promo != null) {
            prefs.edit { putString(KEY_SELNODEX_PROMO, gson.toJson(promo)) }
        } else {
            prefs.edit { remove(KEY_SELNODEX_PROMO) }
        }
    }

    private fun savePurchases(purchases: List<ProductModel>?) {
        if (purchases.isNullOrEmpty().not()) {
            prefs.edit { putString(KEY_SELNODEX_PURCHASES, gson.toJson(purchases)) }
        } else {
            prefs.edit { remove(KEY_SELNODEX_PURCHASES) }
        }
    }

    /**
     * Prefers an A/B test paywall among those of the given type, otherwise takes the first match
     * in cached order. Example: [A(type x), B(type x, A/B)] gives B, [A(type x)] gives A, and no
     * cache gives null.
     */
    fun findPaywallByType(type: String): PaywallModel? {
        val filtered = loadPaywalls()?.filter {
            it.getPaywallType() == type
        }

        return filtered?.firstOrNull { paywall -> paywall.isAbTestPaywall() }
            ?: filtered?.firstOrNull()
    }

    private fun loadPurchases(): List<ProductModel>? {
        val type = object : TypeToken<List<ProductModel>>() {}.type

        return when {
            prefs.contains(KEY_SELNODEX_PURCHASES) -> {
                gson.fromJson<List<ProductModel>>(
                    prefs.getString(KEY_SELNODEX_PURCHASES, null),
                    type,
                )
            }

            else -> {
                null
            }
        }
    }

    private fun saveUnverifiedPresentTokens(presentTokens: String?) {
        prefs.edit { putString(KEY_UNVERIFIED_PRESENT_TOKENS, presentTokens) }
    }

    /**
     * Matches on developerId, so a null paywallId matches the first paywall whose developerId is
     * also null.
     */
    fun observePaywallById(paywallId: String?): Observable<CustomOptional<PaywallModel>> {
        return prefs.asObservable(KEY_SELNODEX_PURCHASES) {
            CustomOptional.of(
                loadPaywalls()?.firstOrNull { paywall ->
                    paywall.developerId == paywallId
                }
            )
        }
    }

    fun observePaywallByType(type: String): Observable<CustomOptional<PaywallModel>> {
        return prefs.asObservable(KEY_SELNODEX_PURCHASES) {
            CustomOptional.of(findPaywallByType(type))
        }
    }

    private fun getUnverifiedPresentTokens(): String? = prefs.getString(KEY_UNVERIFIED_PRESENT_TOKENS, null)

    private fun isVerifiedPresentPro(): Boolean = prefs.getBoolean(KEY_VERIFIED_PRESENT_PRO, false)

    /**
     * Unlike observeHasPro, a non-empty unverified token counts as active here, even before
     * verification.
     */
    fun isPresentProActive(): Boolean = isVerifiedPresentPro() || !getUnverifiedPresentTokens().isNullOrEmpty()

    fun observeUnverifiedPresentPro(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_UNVERIFIED_PRESENT_TOKENS) {
            CustomOptional.of(getUnverifiedPresentTokens())
        }

    private fun saveVerifiedPresentPro(verifiedPresentPro: Boolean) {
        prefs.edit { putBoolean(KEY_VERIFIED_PRESENT_PRO, verifiedPresentPro) }
    }

    fun getLaunchNumber() = prefs.getInt(KEY_LAUNCH_NUMBER, 0)

    /**
     * The counter starts at 0, so the first call stores 1. The new value is the current read plus
     * one.
     */
    fun incrementLaunchNumber() {
        prefs.edit { putInt(KEY_LAUNCH_NUMBER, getLaunchNumber() + 1) }
    }

    fun getLinksLimit() = prefs.getInt(KEY_LINKS_LIMIT, 0)

    /**
     * Any form of pro access, including an unverified token, suppresses the promo. Otherwise,
     * launch numbers 0, 11, 22 and so on give 4 and all others give null. For example, 22 gives 4
     * and 23 gives null; 0 also gives 4 before incrementLaunchNumber has ever run.
     */
    fun getPromoRate(): Int? = when {
        hasProAccount() || isVerifiedPresentPro() || getUnverifiedPresentTokens().isNullOrEmpty().not() -> null
        getLaunchNumber() % 11 == 0 -> {
            // Promo on every 11th application launch
            4
        }

        else -> {
            null
        }
    }

    /**
     * Defaults to true until setFirstLaunchDone writes false, which is permanent for this file.
     */
    fun isFirstLaunchTime(): Boolean {
        return prefs.getBoolean(KEY_FIRST_LAUNCH_TIME, true)
    }

    fun setFirstLaunchDone() {
        prefs.edit { putBoolean(KEY_FIRST_LAUNCH_TIME, false) }
    }

    fun getCurrentGiftDescription(): String? = prefs.getString(KEY_CURRENT_GIFT_DESCRIPTION, null)

    fun getCurrentGiftLink(): String? = prefs.getString(KEY_CURRENT_GIFT_LINK, null)

    fun getUsedLinks(): Int = prefs.getInt(KEY_USED_LINKS, 0)

    fun observePushToken(): Observable<CustomOptional<String>> =
        prefs.asObservable(KEY_PUSH_TOKEN) { CustomOptional.of(getPushToken()) }

    fun getPushToken(): String? = prefs.getString(KEY_PUSH_TOKEN, null)

    fun setPushToken(pushToken: String?) {
        prefs.edit { putString(KEY_PUSH_TOKEN, pushToken) }
        Bugfender.setDeviceString("user_push_token", pushToken)
    }

    /**
     * Tied to the products key; each emission re-filters the cached products with the same
     * countPeriod.
     */
    fun observeTrialProducts(countPeriod: Boolean): Observable<List<ProductModel>> =
        prefs.asObservable(KEY_SELNODEX_PURCHASES) {
            getTrialProducts(countPeriod)
        }

    /**
     * countPeriod picks bundle products when true and non-bundle products when false, and only
     * products with a free trial period qualify. With no cache, the result is an empty list, not
     * null.
     */
    fun getTrialProducts(countPeriod: Boolean): List<ProductModel> {
        return loadPurchases()?.filter { product ->
            product.freeTrialPeriod != null && product.isBundleProduct() == countPeriod
        }.orEmpty()
    }

    /**
     * The product must match both the period key and the discount state asked for. The first match
     * in cached order wins, and null is returned when nothing matches or nothing is cached.
     */
    fun findProductByType(type: String, discounted: Boolean): ProductModel? {
        return loadPurchases()?.filter { product ->
            when {
                discounted -> product.isDiscountProduct() && product.getProductPeriodKey() == type
                else -> product.isDiscountProduct()
                    .not() && product.getProductPeriodKey() == type
            }
        }?.firstOrNull()
    }

    /**
     * A null id matches only a product whose vendorProductId is null.
     */
    fun findProductByVendorId(id: String?): ProductModel? {
        return loadPurchases()?.firstOrNull { product ->
            product.vendorProductId == id
        }
    }

    fun observeProductByVendorId(vendorId: String?): Observable<CustomOptional<ProductModel>> {
        return prefs.asObservable(KEY_SELNODEX_PURCHASES) {
            CustomOptional.of(findProductByVendorId(vendorId))
        }
    }

    /**
     * Example: a pro user who has not rated gets true on launch 14 and false on launch 15. Non-pro
     * users never get true.
     */
    fun shouldRequestRating() = !isAppRated() && hasProAccount() && getLaunchNumber() % 7 == 0

    /**
     * Clearing the cache and then refreshing makes the pro flag fall back to the verified present
     * flag alone.
     */
    fun clearOwnedPurchases() {
        saveOwnedPurchases(null)
        refreshProStatus()
    }

    /**
     * Null or empty lists clear their caches, so passing an empty products list removes all cached
     * products. Paywalls and products are written in two separate edits.
     */
    fun saveSelnodexData(
        paywalls: List<PaywallModel>?,
        products: List<ProductModel>?,
    ) {
        savePaywalls(paywalls?.toList())
        savePurchases(products?.toList())
    }

    /**
     * Null when no owned purchases are cached; otherwise it is whatever getActiveVendorProductId
     * yields for the cached model.
     */
    fun getOwnedPurchasesId(): String? = loadOwnedPurchases()?.getActiveVendorProductId()

    /**
     * Code and partner are written in two separate edits, not as one atomic pair.
     */
    fun setReferral(code: String, partner: String) {
        prefs.edit { putString(KEY_REFERRAL_CODE, code) }
        prefs.edit { putString(KEY_REFERRAL_PARTNER, partner) }
    }

    fun getReferralCode(): String? = prefs.getString(KEY_REFERRAL_CODE, null)
    fun getReferralPartner(): String? = prefs.getString(KEY_REFERRAL_PARTNER, null)

    fun setPromo(promo: PromoModel?) {
        savePromo(promo)
    }

    /**
     * Clears the stored token only when it equals the given one exactly, so a different stored
     * token stays in place. The pro flag is not refreshed here, since unverified tokens never feed
     * it.
     */
    fun releaseUnverifiedPro(token: String) {
        Timber.d("#preferences release unverified pro, token: $token")

        if (getUnverifiedPresentTokens() == token) {
            saveUnverifiedPresentTokens(null)
        }
    }

    /**
     * Only one token string is kept, so each call replaces any previous one.
     */
    fun setUnverifiedPresentPro(token: String) {
        Timber.d("#preferences set unverified present pro, token: $token")

        saveUnverifiedPresentTokens(token)
    }

    /**
     * Saving first and then refreshing lets the pro flag reflect the new verified state right
     * away.
     */
    fun updateVerifiedPresentPro(verified: Boolean) {
        Timber.d("#preference updateVerifiedPresentPro: $verified")
        saveVerifiedPresentPro(verified)
        refreshProStatus()
    }

    /**
     * The tree-count checks skip loading and parsing the purchases JSON only for logging when no
     * Timber tree is planted.
     */
    fun refreshProStatus() {
        if (Timber.treeCount() > 0) {
            Timber.d("#preferences checkProStatus ownedPurchases: ${loadOwnedPurchases()?.hasActiveAccess()}")
        }

        if (Timber.treeCount() > 0) {
            Timber.d("#preferences checkProStatus verifiedPresentPro: ${isVerifiedPresentPro()}")
        }

        // Missing cached purchases count as no access. Example: nothing cached and verified
        // present false, so false is written to the pro flag.
        val hasAccess = loadOwnedPurchases()?.hasActiveAccess() ?: false
        setHasProAccount(hasAccess || isVerifiedPresentPro() || false)
    }

    /**
     * Caches the purchaser info and then recomputes the pro flag from it.
     */
    fun setOwnedPurchases(purchaserInfoModel: PurchaserInfoModel) {
        saveOwnedPurchases(purchaserInfoModel)
        refreshProStatus()
    }
}
