/*
 * Maps a model to and from SharedPreferences: get reads it, and put stages it on an editor that is
 * returned for apply.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.common

import android.content.SharedPreferences

internal interface SharedPreferencesSerializer<T> {

    fun get(preferences: SharedPreferences): T

    fun put(editor: SharedPreferences.Editor, model: T): SharedPreferences.Editor
}
