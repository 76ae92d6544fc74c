/*
 * Builds ProductModel values with a price, a "$"-prefixed price text and an optional subscription
 * period. It then checks period keys, bundle and discount detection from product ids, product
 * info, and the discount percent of an annual plan against a base price.
 */
package com.beldelor.hellobelly.utils

import com.beldelor.hellobelly.R
import com.selnodex.models.PeriodUnit
import com.selnodex.models.ProductModel
import com.selnodex.models.SubscriptionPeriodModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class PurchaseUtilsTest {

    /**
     * A null unit means no subscription period, which keys as "lifetime".
     */
    private fun product(id: String, price: String, unit: PeriodUnit?, units: Int?) =
        ProductModel(id, BigDecimal(price), "$$price", unit?.let { SubscriptionPeriodModel(it, units) }, null)

    @Test
    fun keysPeriodsAndDetectsBundlesAndDiscounts() {
        // A two-week period still keys as "weekly".
        assertEquals("weekly", product("w", "2", PeriodUnit.W, 2).getProductPeriodKey())
        assertEquals("28_days", product("d", "5", PeriodUnit.D, 28).getProductPeriodKey())
        assertEquals("3_months", product("q", "20", PeriodUnit.M, 3).getProductPeriodKey())
        assertEquals("annual", product("y", "60", PeriodUnit.Y, 1).getProductPeriodKey())
        assertEquals("lifetime", product("l", "99", null, null).getProductPeriodKey())
        // Two months has no key, so the result is null.
        assertNull(product("m2", "15", PeriodUnit.M, 2).getProductPeriodKey())

        assertTrue(product("x_all_apps_annual", "60", PeriodUnit.Y, 1).isBundleProduct())
        // "_All_Apps" in mixed case is not a bundle, while the lower-case "_all_apps" id is.
        assertFalse(product("x_All_Apps", "60", PeriodUnit.Y, 1).isBundleProduct())
        // An upper-case "DISCOUNT" in the id still marks a discount product.
        assertTrue(product("belly_monthly_DISCOUNT", "4", PeriodUnit.M, 1).isDiscountProduct())

        val info = getProductInfo(product("belly_bundle_lifetime", "99", null, null))!!
        assertEquals(R.string.general_lifetime, info.title)
        // "bundle" in the id does not make a bundle: the info has the lifetime title and isBundle
        // false.
        assertFalse(info.isBundle)
    }

    @Test
    fun discountPercentAgainstTheSameKindOfBase() {
        val monthly = product("belly_monthly", "10", PeriodUnit.M, 1)
        val weekly = product("belly_weekly", "2", PeriodUnit.W, 1)
        val annual = product("belly_annual", "60", PeriodUnit.Y, 1)
        val bundleMonthly = product("belly_all_apps_monthly", "20", PeriodUnit.M, 1)

        // The monthly base wins over weekly: 10 × 12 = 120, and (120 - 60) / 120 gives 50.
        assertEquals(50, annual.calculateDiscountPercent(listOf(monthly, weekly, annual), false))
        // Without a monthly or 28-day base, 52 weekly prices make the base: (104 - 60) / 104.
        assertEquals(42, annual.calculateDiscountPercent(listOf(weekly, annual), false))
        // With the bundle flag set, the bundle monthly price makes the base: 20 × 12 = 240, and
        // (240 - 60) / 240 gives 75.
        assertEquals(75, annual.calculateDiscountPercent(listOf(monthly, bundleMonthly), true))
        // A list holding only the product itself gives no base, so the percent is null.
        assertNull(monthly.calculateDiscountPercent(listOf(monthly), false))
        assertNull(annual.calculateDiscountPercent(listOf(annual), false))
    }
}
