/*
 * Stores nine MeditationActivity fields in a Bundle and sets them again on restore, each under its
 * own fixed key. Most fields go through primitive put/get calls. The two durations use the boxed
 * variants, which work with Double and Long wrapper types.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the activity's name plus "$$StateSaver"; it keeps the @State fields.
class `MeditationActivity$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "HasPro", target.hasPro)
        HELPER.putBoolean(state, "NeedDownloadAudio", target.needDownloadAudio)
        HELPER.putLong(state, "MeditationId", target.meditationId)
        HELPER.putInt(state, "MeditationPosition", target.meditationPosition)
        HELPER.putString(state, "MeditationUri", target.meditationUri)
        // The millisecond duration and meditationDuration are saved separately, and neither is
        // worked out from the other on restore.
        HELPER.putLong(state, "MeditationDurationMillis", target.meditationDurationMillis)
        // The boxed calls take wrapper types, so these two fields may be nullable, unlike the
        // primitive fields around them.
        HELPER.putBoxedDouble(state, "MeditationDuration", target.meditationDuration)
        HELPER.putBoxedLong(state, "CurrentDuration", target.currentDuration)
        HELPER.putBoolean(state, "ContentOpen", target.isContentOpen)
    }

    /**
     * Each field is read by its own key, so restore doesn't have to follow save's order; the keys
     * do have to match.
     */
    override fun restore(target: T, state: Bundle) {
        target.hasPro = HELPER.getBoolean(state, "HasPro")
        target.needDownloadAudio = HELPER.getBoolean(state, "NeedDownloadAudio")
        target.meditationId = HELPER.getLong(state, "MeditationId")
        target.meditationPosition = HELPER.getInt(state, "MeditationPosition")
        target.meditationUri = HELPER.getString(state, "MeditationUri")
        target.meditationDurationMillis = HELPER.getLong(state, "MeditationDurationMillis")
        // Reads the wrapper types back, in step with the boxed puts in save.
        target.meditationDuration = HELPER.getBoxedDouble(state, "MeditationDuration")
        target.currentDuration = HELPER.getBoxedLong(state, "CurrentDuration")
        target.isContentOpen = HELPER.getBoolean(state, "ContentOpen")
    }

    companion object {
        /**
         * Nothing is added to this map here, so no custom Bundler handles any of these fields.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity\$\$StateSaver", BUNDLERS)
    }
}
