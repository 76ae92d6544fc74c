/*
 * Relays a Yandex native ad's leave and return events to a Google native custom event listener.
 */
package ru.privitro.core.admanager.internal.mediations

import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.yandex.mobile.ads.nativeads.NativeAdEventListener

internal class YandexNativeAdEventForwarder(
	private val customEventListener: CustomEventNativeListener
) : NativeAdEventListener {

	override fun onLeftApplication() {
		// One leave event is reported as a click, an open and a leave, in that order.
		customEventListener.onAdClicked()
		customEventListener.onAdOpened()
		customEventListener.onAdLeftApplication()
	}


	override fun onReturnedToApplication() {
		customEventListener.onAdClosed()
	}

}
