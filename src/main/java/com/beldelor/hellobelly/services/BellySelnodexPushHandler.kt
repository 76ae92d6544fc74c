package com.beldelor.hellobelly.services

import android.content.Context
import com.selnodex.push.SelnodexPushHandler
import com.beldelor.hellobelly.R

class BellySelnodexPushHandler(context: Context) : SelnodexPushHandler(context) {

	/**
	 * Values SelnodexPushHandler uses for the promo notifications it builds.
	 */
	override val clickAction = "com.beldelor.hellobelly.promo"
	override val smallIconResId = R.drawable.belly_notification_icon
}
