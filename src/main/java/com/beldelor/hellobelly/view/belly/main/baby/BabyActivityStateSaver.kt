/*
 * Saves the five @State fields of BabyActivity into a Bundle under fixed keys and writes them back
 * on restore, all through one InjectionHelper. Each field uses the same key in save and restore.
 */
package com.beldelor.hellobelly.view.belly.main.baby

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

open class `BabyActivity$$StateSaver`<T : BabyActivity> : Injector.Object<T>() {
    public override fun save(target: T, state: Bundle?) {
        HELPER.putLong(state, "DownloadId", target.downloadId)
        HELPER.putBoolean(state, "HasSelectionVisualiser", target.hasSelectionVisualiser)
        HELPER.putString(state, "ModelUrl", target.modelUrl)
        HELPER.putString(state, "Title", target.title)
        HELPER.putInt(state, "Week", target.week)
    }

    public override fun restore(target: T, state: Bundle?) {
        target.downloadId = HELPER.getLong(state, "DownloadId")
        target.hasSelectionVisualiser = HELPER.getBoolean(state, "HasSelectionVisualiser")
        target.modelUrl = HELPER.getString(state, "ModelUrl")
        target.title = HELPER.getString(state, "Title")
        target.week = HELPER.getInt(state, "Week")
    }

    companion object {
        /**
         * The bundler map is empty because every field is a primitive or String, which the helper
         * stores directly.
         */
        private val BUNDLERS: Map<String, Bundler<*>> = java.util.HashMap()
        private val HELPER: InjectionHelper =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.baby.BabyActivity\$\$StateSaver", BUNDLERS)
    }
}
