/*
 * Checks GeneralAppPreferences: the device id, push token and mode, the pro flag derived from
 * stored purchases and a present, the promo rate and rating prompt driven by the launch counter,
 * and the paywall and product cache filled from Selnodex. The pro checks read both hasProAccount
 * and the observeHasPro stream. The Selnodex test caches data, looks it up, then clears it by
 * saving nulls.
 */
package com.beldelor.hellobelly.data.preferences

import org.robolectric.RuntimeEnvironment
import com.selnodex.Selnodex
import com.selnodex.models.AccessLevelInfoModel
import com.selnodex.models.PurchaserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneralAppPreferencesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = GeneralAppPreferences(context)

    @Test
    fun keepsDeviceValuesAndMode() {
        // Empty optionals map to "" so the emissions compare as strings.
        val deviceIds = preferences.observeDeviceId().map { it.getOrNull() ?: "" }.test()
        preferences.setDeviceId("75bcd15")
        preferences.setPushToken("push-1")
        preferences.switchMode(1)

        // PGApp stores a device id on start, so only the last value is this test's own.
        assertEquals("75bcd15", deviceIds.values().last())
        assertEquals("push-1", preferences.getPushToken())
        // A fresh instance reads the mode, so switchMode has to persist it rather than hold it in
        // memory.
        assertEquals(1, GeneralAppPreferences(context).getCurrentMode())
    }

    @Test
    fun proComesFromActiveAccessOrVerifiedPresent() {
        val pro = preferences.observeHasPro().test()
        preferences.setOwnedPurchases(PurchaserInfoModel(mapOf("standard" to AccessLevelInfoModel(true, "belly_annual"))))
        assertTrue(preferences.hasProAccount())
        // The product id of the active access level is what getOwnedPurchasesId reports.
        assertEquals("belly_annual", preferences.getOwnedPurchasesId())

        preferences.clearOwnedPurchases()
        assertFalse(preferences.hasProAccount())
        // An inactive "standard" level wins over an active "premium" one.
        preferences.setOwnedPurchases(PurchaserInfoModel(mapOf(
            "standard" to AccessLevelInfoModel(false, "belly_monthly"),
            "premium" to AccessLevelInfoModel(true, "belly_annual"))))
        assertFalse(preferences.hasProAccount())

        preferences.updateVerifiedPresentPro(true)
        assertTrue(preferences.hasProAccount())
        // Five state changes give only four values, because the save with an inactive standard
        // level leaves the flag false and adds no second false.
        pro.assertValues(false, true, false, true)
    }

    @Test
    fun promoAndRatingFollowTheLaunchCounter() {
        // A fresh launch counter gives a promo rate of 4.
        assertEquals(4, preferences.getPromoRate())
        repeat(7) { preferences.incrementLaunchNumber() }
        // After seven launches there is no promo, and without pro there is no rating request
        // either.
        assertNull(preferences.getPromoRate())
        assertFalse(preferences.shouldRequestRating())

        preferences.updateVerifiedPresentPro(true)
        // A verified present counts as pro, which is enough to ask for a rating until setAppRated
        // is called.
        assertTrue(preferences.shouldRequestRating())
        preferences.setAppRated()
        assertFalse(preferences.shouldRequestRating())

        repeat(4) { preferences.incrementLaunchNumber() }
        assertNull(preferences.getPromoRate())
        preferences.updateVerifiedPresentPro(false)
        // Eleven launches in, the promo comes back as 4 once pro is dropped, and an unverified
        // present hides it again.
        assertEquals(4, preferences.getPromoRate())
        preferences.setUnverifiedPresentPro("gift")
        assertNull(preferences.getPromoRate())
    }

    @Test
    fun cachesPaywallsAndProductsFromSelnodex() {
        Selnodex.activate(context, "key")
        // The assertions right after this rely on the callback having already stored the paywalls
        // and products.
        Selnodex.getPaywalls(true) { paywalls, products, _ -> preferences.saveSelnodexData(paywalls, products) }

        assertEquals("Repeat", preferences.findPaywallByType("repeat")?.name)
        // The boolean chooses between the discounted and the regular monthly product; for trials
        // it chooses the all-apps annual product over the single-app trial.
        assertEquals("belly_monthly_discount", preferences.findProductByType("monthly", true)?.vendorProductId)
        assertEquals("belly_monthly", preferences.findProductByType("monthly", false)?.vendorProductId)
        assertEquals(listOf("belly_annual_trial"), preferences.getTrialProducts(false).map { it.vendorProductId })
        assertEquals(listOf("belly_all_apps_annual"), preferences.getTrialProducts(true).map { it.vendorProductId })
        val repeat = preferences.observePaywallByType("repeat").test()

        preferences.saveSelnodexData(null, null)
        assertNull(preferences.findPaywallByType("repeat"))
        // The observer subscribed while the paywall was cached sees it present, then absent once
        // null data is saved.
        assertEquals(listOf(true, false), repeat.values().map { it.isPresent() })
    }
}
