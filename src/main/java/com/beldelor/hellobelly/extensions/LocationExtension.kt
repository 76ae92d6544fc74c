package com.beldelor.hellobelly.extensions

import android.content.Context
import android.location.Geocoder
import android.location.Location
import java.util.Locale

fun Location.getCurrentLocationString(context: Context): String? {
    return try {
        // Asks for at most one address. Any lookup failure yields null rather than throwing.
        val addresses = Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
        if (!addresses.isNullOrEmpty()) {
            "${addresses[0].locality}, ${addresses[0].countryName}"
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
