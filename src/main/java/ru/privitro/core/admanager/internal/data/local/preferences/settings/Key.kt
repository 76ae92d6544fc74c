/*
 * Declares typed settings keys, each pairing a stored name with a default value that goes to the
 * SharedPreferencesSpec constructor. Each nested sealed class prepends its own segment to the
 * name, and Key then adds the library prefix, so a name is built from the inside out. The last two
 * objects extend SharedPreferencesSpec directly, so they are not Key subtypes and are left out of
 * an exhaustive when over Key.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.internal.common.android.content.SharedPreferencesSpec
import ru.privitro.kommon.utils.Kalendar

/**
 * Every key below is stored under "ru.privitro.core.admanager." followed by the segment
 * each nesting level adds.
 */
internal sealed class Key<ValueType>(name: String, default: ValueType) :
    SharedPreferencesSpec<ValueType>("ru.privitro.core.admanager.$name", default) {

    /**
     * Adds the "supplier." segment, which every banner and interstitial key goes through.
     */
    sealed class Supplier<ValueType>(name: String, default: ValueType) :
        Key<ValueType>("supplier.$name", default) {

        sealed class Banner<ValueType>(name: String, default: ValueType) :
            Supplier<ValueType>("banner.$name", default) {

            /**
             * Full name "ru.privitro.core.admanager.supplier.banner.supplier"; the
             * interstitial key differs only in its middle segment.
             */
            object Supplier :
                Banner<AdManager.AdSupplier>("supplier", AdManager.AdSupplier.GoogleAdManager)

            object DelayWithoutAdForNewUser :
                Banner<Duration>("delay_without_ad_for_new_user_in_millis", 2.milliseconds)
        }

        sealed class Interstitial<ValueType>(name: String, default: ValueType) :
            Supplier<ValueType>("interstitial.$name", default) {

            object Supplier :
                Interstitial<AdManager.AdSupplier>("supplier", AdManager.AdSupplier.GoogleAdManager)

            object DelayWithoutAdForNewUser :
                Interstitial<Duration>("delay_without_ad_for_new_user_in_millis", 2.milliseconds)

            object DelayWithoutAdForSession :
                Interstitial<Duration>("delay_without_ad_for_session_in_millis", 1.milliseconds)

            /**
             * Traced through the chain, the full name is
             * "ru.privitro.core.admanager.supplier.interstitial.timeout_in_millis".
             */
            object Timeout :
                Interstitial<Duration>("timeout_in_millis", 1.milliseconds)
        }
    }

    // Stored without the library prefix.
    object DateWhenSettingsWereLastUpdated :
        SharedPreferencesSpec<Kalendar?>("date_when_settings_were_last_updated_in_millis", null)

    /**
     * Like the date key, this is named plainly "number_of_session", with a default of 0L.
     */
    object NumberOfSession :
        SharedPreferencesSpec<Long>("number_of_session", 0L)
}
