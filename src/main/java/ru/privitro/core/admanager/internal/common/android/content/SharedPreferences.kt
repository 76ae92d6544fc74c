/*
 * Typed read and write helpers for SharedPreferences keyed by a SharedPreferencesSpec, which
 * supplies the key and the default that a read returns when nothing is stored. Each get overload
 * pairs with a put overload that uses the same storage form: durations and Kalendar values as
 * millisecond longs, and enums as ordinals. put returns the Editor so calls can chain before apply
 * or commit. observe turns any read into a Flow that runs again on each preference change.
 */
package ru.privitro.core.admanager.internal.common.android.content

import android.content.SharedPreferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.privitro.kommon.coroutines.flow.FlowProxy
import ru.privitro.kommon.utils.Kalendar
import ru.privitro.kommon.utils.kalendar

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Int>): Int {
    return getInt(spec.key, spec.defaultValue)
}

/**
 * Stored as whole milliseconds, so sub-millisecond precision is lost: 1.9 ms written by the
 * Duration put reads back as 1 ms.
 */
internal fun SharedPreferences.getDuration(spec: SharedPreferencesSpec<Duration>): Duration {
    return getLong(spec.key, spec.defaultValue.inWholeMilliseconds).milliseconds
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Long>): Long {
    return getLong(spec.key, spec.defaultValue)
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Float>): Float {
    return getFloat(spec.key, spec.defaultValue)
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<String>): String? {
    return getString(spec.key, spec.defaultValue)
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Set<String>>): Set<String>? {
    return getStringSet(spec.key, spec.defaultValue)
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Boolean>): Boolean {
    return getBoolean(spec.key, spec.defaultValue)
}

internal fun SharedPreferences.get(spec: SharedPreferencesSpec<Kalendar?>): Kalendar? {
    // Returns the default only when the key is absent; the Kalendar put removes the key for null,
    // so a null write reads back as the default.
    return if (contains(spec.key)) kalendar(getLong(spec.key, 0L)) else spec.defaultValue
}

// Enums are stored by ordinal; -1 means no stored value
internal inline fun <reified T : Enum<T>> SharedPreferences.get(
    spec: SharedPreferencesSpec<T>
): T {
    // Ordinal indexes enumValues, so reordering the enum's constants changes what stored values
    // mean; with constants A, B, C a stored 2 reads as C.
    val value = getInt(spec.key, -1)
    return if (value >= 0) enumValues<T>()[value] else spec.defaultValue
}

internal fun <T : Enum<T>> SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<T>,
    value: T?
): SharedPreferences.Editor {
    // A null value writes -1, which the enum get treats as absent and answers with the spec
    // default.
    return putInt(spec.key, value?.ordinal ?: -1)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Int>,
    value: Int
): SharedPreferences.Editor {
    return putInt(spec.key, value)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Duration>,
    value: Duration
): SharedPreferences.Editor {
    return putLong(spec.key, value.inWholeMilliseconds)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Long>,
    value: Long
): SharedPreferences.Editor {
    return putLong(spec.key, value)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Float>,
    value: Float
): SharedPreferences.Editor {
    return putFloat(spec.key, value)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<String>,
    value: String?
): SharedPreferences.Editor {
    return putString(spec.key, value)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Set<String>>,
    value: Set<String>?
): SharedPreferences.Editor {
    return putStringSet(spec.key, value)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Kalendar?>,
    value: Kalendar?
): SharedPreferences.Editor {
    return value?.let { putLong(spec.key, value.timeInMillis) } ?: remove(spec.key)
}

internal fun SharedPreferences.Editor.put(
    spec: SharedPreferencesSpec<Boolean>,
    value: Boolean
): SharedPreferences.Editor {
    return putBoolean(spec.key, value)
}

internal fun <T> FlowProxy<SharedPreferences>.observe(
    supplier: (SharedPreferences) -> T
): Flow<T> = callbackFlow {
    // Any key change runs supplier again on the whole preferences object, so unrelated edits can
    // emit an equal value again.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
        trySend(supplier(sharedPreferences))
    }
    // Emits the current value first so collectors need not wait for a change.
    trySend(supplier(baseType))
    baseType.registerOnSharedPreferenceChangeListener(listener)
    awaitClose {
        baseType.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
