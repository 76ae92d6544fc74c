/*
 * Groups the supplier settings, a nullable last-update date and the session count into one value.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.settings

import ru.privitro.kommon.utils.Kalendar

internal data class PreferencesModel(
    val supplierConfiguration: SupplierConfiguration,
    val dateWhenSettingsWereLastUpdated: Kalendar?,
    val numberOfSession: Long
)
