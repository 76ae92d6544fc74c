/*
 * Serializable model of the ad-settings payload, where SerialName maps each snake_case JSON key to
 * one of three required Long fields, none of which has a default value.
 */
package ru.privitro.core.admanager.internal.data.remote.specs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SettingsResponse(
    @SerialName("new_user_advertisement_delay")
    val delayWithoutAdForNewUserInSeconds: Long,
    @SerialName("interstitial_advertisement_timeout")
    val timeoutInterstitialAdInSeconds: Long,
    @SerialName("session_start_advertisement_delay")
    val delayWithoutInterstitialAdForSessionInSeconds: Long,
)
