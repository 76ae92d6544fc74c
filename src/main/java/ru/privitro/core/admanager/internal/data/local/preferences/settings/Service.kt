/*
 * Maps the ad manager's stored settings model to and from SharedPreferences and adds helpers on
 * Preferences<PreferencesModel> for reading, observing and changing parts of it. The serializer's
 * get builds the whole model by reading each Key, and put writes the same keys back through one
 * chained editor. Every change helper passes update a lambda that copies the current model with
 * one field replaced. The observe helpers narrow the model's flow to one ad configuration and drop
 * repeats.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.settings

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.privitro.core.admanager.internal.common.android.content.get
import ru.privitro.core.admanager.internal.common.android.content.getDuration
import ru.privitro.core.admanager.internal.common.android.content.put
import ru.privitro.core.admanager.internal.data.local.preferences.common.Preferences
import ru.privitro.core.admanager.internal.data.local.preferences.common.SharedPreferencesSerializer
import ru.privitro.kommon.utils.Kalendar

internal typealias AdManagerPreferences = Preferences<PreferencesModel>

/**
 * Used only to name the anonymous serializer below.
 */
private typealias PreferencesSerializer = SharedPreferencesSerializer<PreferencesModel>

/**
 * Only the date changes; all other fields come from the current model through copy.
 */
internal suspend fun Preferences<PreferencesModel>.changeDateWhenSettingsWereLastUpdated(date: Kalendar) =
    update { it.copy(dateWhenSettingsWereLastUpdated = date) }

internal fun createAdManagerPreferencesSerializer(): SharedPreferencesSerializer<PreferencesModel> {
    return object : PreferencesSerializer {

        /**
         * Durations are read with getDuration and every other field with the generic get, whose
         * result type comes from the constructor parameter it fills.
         */
        override fun get(preferences: SharedPreferences) = with(preferences) { PreferencesModel(
            supplierConfiguration = SupplierConfiguration(
                banner = SupplierConfiguration.BannerAdConfiguration(
                    supplier = get(Key.Supplier.Banner.Supplier),
                    delayWithoutAdForNewUser = getDuration(Key.Supplier.Banner.DelayWithoutAdForNewUser)
                ),
                interstitial = SupplierConfiguration.InterstitialAdConfiguration(
                    supplier = get(Key.Supplier.Interstitial.Supplier),
                    delayWithoutAdForNewUser = getDuration(Key.Supplier.Interstitial.DelayWithoutAdForNewUser),
                    delayWithoutAdForSession = getDuration(Key.Supplier.Interstitial.DelayWithoutAdForSession),
                    timeout = getDuration(Key.Supplier.Interstitial.Timeout)
                )
            ),
            dateWhenSettingsWereLastUpdated = get(Key.DateWhenSettingsWereLastUpdated),
            numberOfSession = get(Key.NumberOfSession)
        ) }

        /**
         * Writes the same eight keys that get reads, so a new model field needs a line in both or
         * it will not survive a save and load. Nothing is applied or committed here; the editor is
         * returned to the caller.
         */
        override fun put(editor: SharedPreferences.Editor, model: PreferencesModel): SharedPreferences.Editor = editor
            .put(Key.Supplier.Banner.Supplier, model.supplierConfiguration.banner.supplier)
            .put(Key.Supplier.Banner.DelayWithoutAdForNewUser, model.supplierConfiguration.banner.delayWithoutAdForNewUser)
            .put(Key.Supplier.Interstitial.Supplier, model.supplierConfiguration.interstitial.supplier)
            .put(Key.Supplier.Interstitial.DelayWithoutAdForNewUser, model.supplierConfiguration.interstitial.delayWithoutAdForNewUser)
            .put(Key.Supplier.Interstitial.DelayWithoutAdForSession, model.supplierConfiguration.interstitial.delayWithoutAdForSession)
            .put(Key.Supplier.Interstitial.Timeout, model.supplierConfiguration.interstitial.timeout)
            .put(Key.DateWhenSettingsWereLastUpdated, model.dateWhenSettingsWereLastUpdated)
            .put(Key.NumberOfSession, model.numberOfSession)
    }
}

// Service Extensions

internal fun Preferences<PreferencesModel>.observeBannerConfiguration(): Flow<SupplierConfiguration.BannerAdConfiguration> = observe()
    .map { it.supplierConfiguration }
    .map { it.banner }
    .distinctUntilChanged()

/**
 * distinctUntilChanged compares by equals, so a change to another field, such as the session
 * count, does not re-emit an equal interstitial configuration.
 */
internal fun Preferences<PreferencesModel>.observeInterstitialConfiguration(): Flow<SupplierConfiguration.InterstitialAdConfiguration> = observe()
    .map { it.supplierConfiguration }
    .map { it.interstitial }
    .distinctUntilChanged()

internal suspend fun Preferences<PreferencesModel>.getDateWhenSettingsWereLastUpdated() = get().dateWhenSettingsWereLastUpdated

/**
 * Reads the stored count and writes it plus one in one update call, so 4 becomes 5.
 */
internal suspend fun Preferences<PreferencesModel>.incrementNumberOfSession() = update { it.copy(numberOfSession = it.numberOfSession + 1) }

internal suspend fun Preferences<PreferencesModel>.getNumberOfSession() = get().numberOfSession

/**
 * The block is crossinline because it runs inside the lambda given to update, not directly in this
 * function. It gets the current configuration as its receiver and returns the one to store.
 */
internal suspend inline fun Preferences<PreferencesModel>.updateSupplierConfiguration(crossinline block: SupplierConfiguration.() -> SupplierConfiguration) =
    update { it.copy(supplierConfiguration = it.supplierConfiguration.block()) }
