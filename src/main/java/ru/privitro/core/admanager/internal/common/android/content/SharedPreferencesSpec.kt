/*
 * Names one preference key and the value reads fall back to.
 */
package ru.privitro.core.admanager.internal.common.android.content

internal abstract class SharedPreferencesSpec<ValueType>(
    val key: String,
    val defaultValue: ValueType
)
