/*
 * Opens the app-private SharedPreferences file with the given name and wraps it with the
 * serializer as a typed Preferences store.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.common

import android.content.Context

internal fun <Model> Context.createPreferences(
    fileName: String,
    serializer: SharedPreferencesSerializer<Model>
): Preferences<Model> {
    val preferences = getSharedPreferences(fileName, Context.MODE_PRIVATE)
    return SharedPreferencesImpl(preferences, serializer)
}
