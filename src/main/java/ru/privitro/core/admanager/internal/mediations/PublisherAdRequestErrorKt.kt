/*
 * Translates each PublisherAdRequestError into the matching Google AdRequest error code constant.
 */
package ru.privitro.core.admanager.internal.mediations

import com.google.android.gms.ads.AdRequest

internal val PublisherAdRequestError.code
	/**
	 * The when has no else branch, so a new enum constant won't compile until it gets a branch
	 * here.
	 */
	inline get() = when (this) {
		PublisherAdRequestError.Internal -> AdRequest.ERROR_CODE_INTERNAL_ERROR
		PublisherAdRequestError.InvalidRequest -> AdRequest.ERROR_CODE_INVALID_REQUEST
		PublisherAdRequestError.Network -> AdRequest.ERROR_CODE_NETWORK_ERROR
		PublisherAdRequestError.NoFill -> AdRequest.ERROR_CODE_NO_FILL
	}
