/*
 * Serves Pangle rewarded video through Google's adapter API. On a successful load it registers
 * this object with Google, routes the returned callback into the video's interaction listener and
 * keeps the video for showAd. Version reporting parses the Pangle SDK version string, and
 * initialization reports success at once.
 */
package ru.privitro.core.admanager.internal.mediations

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.VersionInfo

internal class PangleRewardedAdMediationAdapter : Adapter(), MediationRewardedAd {

	/**
	 * Stays null until a video loads, and showAd does nothing while it is null.
	 */
	internal var rewardedAd: TTRewardVideoAd? = null


	override fun getSDKVersionInfo(): VersionInfo =
		TTAdSdk.getAdManager()
			.sdkVersion
			.split("\\.".toRegex())
			.mapNotNull(String::toIntOrNull)
			.let { if (it.size >= 4) VersionInfo(it[0], it[1], it[2] * 100 + it[3]) else VersionInfo(0, 0, 0) }


	override fun getVersionInfo(): VersionInfo = getSDKVersionInfo()


	override fun initialize(context: Context, initializationCompleteCallback: InitializationCompleteCallback,
			configurations: List<MediationConfiguration>?) = initializationCompleteCallback.onInitializationSucceeded()


	override fun loadRewardedAd(configuration: MediationRewardedAdConfiguration,
			loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
		val slot = AdSlot.Builder()
			.setCodeId(configuration.getPlacementId())
			.setImageAcceptedSize(1080, 1920)
			.build()
		val ttAdNative = TTAdSdk.getAdManager().createAdNative(configuration.context.applicationContext)
		ttAdNative.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {

			override fun onError(code: Int, message: String?) {
				loadCallback.onFailure(PangleError(code).toGoogleError(message))
			}


			override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
				// onSuccess has to run first because it returns the MediationRewardedAdCallback
				// that the forwarder reports to. The ad is stored only after that.
				ad.setRewardAdInteractionListener(createEventListenerForwarder(loadCallback.onSuccess(this@PangleRewardedAdMediationAdapter)))
				rewardedAd = ad
			}


			override fun onRewardVideoCached() { /* do nothing */
			}

		})
	}


	/**
	 * Only an Activity context can show the video, and any other context is ignored without
	 * notice.
	 */
	override fun showAd(context: Context) {
		(context as? Activity)?.let { rewardedAd?.showRewardVideoAd(it) }
	}
}
