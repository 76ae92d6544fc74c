/*
 * Adapts Pangle SDK objects and callbacks to the Google Mobile Ads mediation API. Two forwarders
 * turn Pangle rewarded-video and native interaction events into calls on the Google callback or
 * listener they wrap. toGoogleError maps a PangleError to an AdError code, and unifiedNativeImage
 * wraps a Pangle image as a native ad asset. None of these helpers keeps state, and each forwarder
 * only relays to the object it was given when created.
 */
package ru.privitro.core.admanager.internal.mediations

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.ads.rewarded.RewardItem

internal fun createEventListenerForwarder(
    callback: MediationRewardedAdCallback,
): TTRewardVideoAd.RewardAdInteractionListener =
    object : TTRewardVideoAd.RewardAdInteractionListener {
        // One Pangle show event reports both the ad opening and the video start, in that order.
        override fun onAdShow() {
            callback.onAdOpened()
            callback.onVideoStart()
        }

        override fun onAdVideoBarClick() {
            callback.reportAdClicked()
        }

        override fun onAdClose() {
            callback.onAdClosed()
        }

        override fun onVideoComplete() {
            callback.onVideoComplete()
        }

        override fun onVideoError() {
            callback.onAdFailedToShow("")
        }

        override fun onRewardVerify(
            rewarded: Boolean,
            amount: Int,
            rewardName: String?,
        ) {
            // A reward is forwarded only when Pangle verifies it, and an unverified result sends
            // nothing. A null reward name falls back to the type "Pangle".
            if (rewarded) {
                callback.onUserEarnedReward(
                    object : RewardItem {
                        override fun getType(): String = rewardName ?: "Pangle"

                        override fun getAmount(): Int = amount
                    },
                )
            }
        }

        override fun onSkippedVideo() {
        }
    }

/**
 * Reads the placement id from the server parameters under the key "parameter", and returns null
 * when that key is absent.
 */
internal fun MediationRewardedAdConfiguration.getPlacementId(): String? =
    this.serverParameters.getString("parameter")

internal fun PangleError.toGoogleError(
    errorMessage: String? = null,
): AdError {
    // The when covers every PangleError entry with no else branch, so adding an enum entry breaks
    // compilation until it is mapped here. Slot and code id errors share the invalid-request code.
    val code =
        when (this) {
            PangleError.InternalError -> AdRequest.ERROR_CODE_INTERNAL_ERROR
            PangleError.SlotIdError, PangleError.CodeIdError -> AdRequest.ERROR_CODE_INVALID_REQUEST
            PangleError.NetworkError -> AdRequest.ERROR_CODE_NETWORK_ERROR
            PangleError.NoFill -> AdRequest.ERROR_CODE_NO_FILL
        }
    val domainName = ""
    return AdError(code, errorMessage ?: "", domainName)
}

/**
 * getDrawable returns null, so the image is carried only by the URI parsed from imageUrl, at scale
 * 1.0.
 */
internal fun unifiedNativeImage(image: TTImage): NativeAd.Image =
    object : NativeAd.Image() {
        override fun getUri(): Uri = Uri.parse(image.imageUrl)

        override fun getDrawable(): Drawable? = null

        override fun getScale(): Double = 1.0
    }

internal fun createEventListenerForwarder(
    listener: CustomEventNativeListener,
): TTNativeAd.AdInteractionListener =
    object : TTNativeAd.AdInteractionListener {
        override fun onAdShow(ad: TTNativeAd?) {
            listener.onAdImpression()
        }

        override fun onAdClicked(
            view: View?,
            ad: TTNativeAd?,
        ) {
            // Both click callbacks report a click, an open and leaving the application, in that
            // order, so a click on the creative and a click on any other registered view are
            // reported alike.
            listener.onAdClicked()
            listener.onAdOpened()
            listener.onAdLeftApplication()
        }

        override fun onAdCreativeClick(
            view: View?,
            ad: TTNativeAd?,
        ) {
            listener.onAdClicked()
            listener.onAdOpened()
            listener.onAdLeftApplication()
        }
    }
