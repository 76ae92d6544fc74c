/*
 * Holds product display data: resource ids, optional price text, bundle flag.
 */
package com.beldelor.hellobelly.utils

import androidx.annotation.StringRes

data class ProductInfo(
    @StringRes val title: Int,
    @StringRes val priceFormat: Int,
    val price: String?,
    val isBundle: Boolean)
