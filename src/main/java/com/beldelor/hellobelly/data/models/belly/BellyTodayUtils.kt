/*
 * Top-level helpers compiled into a class named BellyTodayKt: a fixed list of today types and a
 * video check.
 */
@file:JvmName("BellyTodayKt")

package com.beldelor.hellobelly.data.models.belly

fun getHardcodedTodayTypes(): List<String> {
    return listOf("meditation", "symptoms", "womb", "yoga")
}

fun BellyToday.hasVideo(): Boolean {
    // Only "womb" and "yoga" count, and both also appear in the fixed list above.
    return type != null && (type == "womb" || type == "yoga")
}
