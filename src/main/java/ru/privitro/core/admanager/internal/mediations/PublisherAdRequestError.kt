/*
 * Maps Yandex ad request error codes onto four broad categories that the Google side can report.
 */
package ru.privitro.core.admanager.internal.mediations

import com.yandex.mobile.ads.common.AdRequestError
import timber.log.Timber

internal enum class PublisherAdRequestError {
	Internal, InvalidRequest, Network, NoFill;

	companion object {

		/**
		 * Called like a constructor. Unknown codes are logged under the AdManager tag and treated
		 * as Internal.
		 */
		internal operator fun invoke(error: AdRequestError) = when (error.code) {
			0,
			1,
			5 -> Internal
			2 -> InvalidRequest
			3 -> Network
			4 -> NoFill
			else -> {
				Timber.tag("AdManager")
					.w("Unknown yandex ad request error code = ${error.code}, description = ${error.description}")
				Internal
			}
		}
	}
}
