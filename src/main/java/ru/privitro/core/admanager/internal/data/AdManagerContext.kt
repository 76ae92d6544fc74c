/*
 * Bundles the typed settings preferences and the remote settings API service into one immutable
 * value.
 */
package ru.privitro.core.admanager.internal.data

import ru.privitro.core.admanager.internal.data.local.preferences.common.Preferences
import ru.privitro.core.admanager.internal.data.local.preferences.settings.PreferencesModel
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsApiService

internal data class AdManagerContext(
    val preferences: Preferences<PreferencesModel>,
    val settingsApiService: SettingsApiService,
)
