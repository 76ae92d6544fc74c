/*
 * Finds the banner wrapper factory registered for a supplier in the given map, or returns null
 * when that supplier has no entry.
 */
package ru.privitro.core.admanager.internal

import android.content.Context

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier

internal fun lookupSupplierFactory(
    supplier: AdManager.AdSupplier,
    map: Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>
): ((Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>)? =
    map[supplier]
