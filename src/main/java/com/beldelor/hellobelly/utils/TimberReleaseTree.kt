/*
 * Sends only error-level Timber logs to Crashlytics, attaching priority, tag, message and the
 * stored device id as custom keys before recording the exception.
 */
package com.beldelor.hellobelly.utils

import android.util.Log
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Timber tree that reports errors to Crashlytics
 **/
class TimberReleaseTree(private val preferencesGeneral: GeneralAppPreferences) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.ERROR) return

        // Without a throwable, a new Exception carrying the message is recorded, so plain error
        // messages still appear as non-fatal reports.
        val error = t ?: Exception(message)

        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("priority", priority)
            setCustomKey("tag", tag.toString())
            setCustomKey("message", message)

            preferencesGeneral.getDeviceId()?.let { setCustomKey("device_id", it) }

            recordException(error)
        }
    }

    companion object
}
