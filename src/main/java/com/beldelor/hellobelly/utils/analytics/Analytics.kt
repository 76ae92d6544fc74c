/*
 * Sends events and user properties to Amplitude through its shared instance. Each public track
 * method forwards to a private logger that builds a JSONObject of parameters. JSON errors are
 * caught rather than thrown and are logged through Timber only when a tree is planted.
 * identifyUser sets several user properties and then the Amplitude user id, which is derived from
 * the subscriber id.
 */
package com.beldelor.hellobelly.utils.analytics

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object Analytics {

    fun trackEvent(eventName: String) {
        logEvent(eventName)
    }

    fun trackEventWithParam(eventName: String, paramName: String, value: Any?) {
        logEventWithParam(eventName, paramName, value)
    }

    fun trackEventWithParams(eventName: String, map: HashMap<String, Any?>) {
        logEventWithParams(eventName, map)
    }

    private fun logEvent(eventName: String) {
        Amplitude.getInstance().logEvent(eventName)
    }

    private fun logEventWithParam(eventName: String, paramName: String, value: Any?) {
        try {
            // A null value logs the bare event name without a parameter object.
            value?.let {
                val jsParams = JSONObject()
                jsParams.put(paramName, value)
                Amplitude.getInstance().logEvent(eventName, jsParams)
            } ?: Amplitude.getInstance().logEvent(eventName)
        } catch (e: JSONException) {
            // Logs only when at least one Timber tree is planted; otherwise the failure is dropped
            // silently.
            if (Timber.treeCount() > 0) {
                Timber.e(e, "#json error")
            }
        }
    }

    private fun logEventWithParams(eventName: String, map: HashMap<String, Any?>) {
        try {
            val params = JSONObject()
            // A null map value is passed to JSONObject.put, which removes that key rather than
            // storing it, so null parameters are left out of the event.
            map.keys.forEach { params.put(it, map[it]) }

            Amplitude.getInstance().logEvent(eventName, params)
        } catch (e: JSONException) {
            if (Timber.treeCount() > 0) {
                Timber.e(e, "#json error")
            }
        }
    }

    fun identifyUser(subscriberId: Long, isSubscribed: Boolean, purchase: String?, paywall1Variant: String?, paywall2Variant: String?) {
        val identifyObj = Identify()
                .set("rc_user_id", subscriberId)
                .set("rc_user_pro_status", isSubscribed)
                .set("rc_user_last_purchase", purchase)
                .set("rc_paywall_variant", paywall1Variant)
                .set("rc_repeat_paywall_variant", paywall2Variant)
                .set("rc_use_selnodex", true)
        Amplitude.getInstance().identify(identifyObj)
        // For subscriberId 42 the user id becomes moonly_uid_42.
        Amplitude.getInstance().setUserId("moonly_uid_$subscriberId")
    }
}
