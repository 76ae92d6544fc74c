/*
 * Keeps SettingsActivity's hasPro flag and its userBundle Parcelable in a saved-state Bundle,
 * writing both in save and assigning both back in restore.
 */
package com.beldelor.hellobelly.view.tips.main.settings

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `SettingsActivity$$StateSaver`<T : SettingsActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.hasPro = HELPER.getBoolean(state, "HasPro")
        // getParcelable takes its type from the field it is assigned to, so userBundle's type must
        // implement Parcelable.
        target.userBundle = HELPER.getParcelable(state, "UserBundle")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "HasPro", target.hasPro)
        HELPER.putParcelable(state, "UserBundle", target.userBundle)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity\$\$StateSaver", BUNDLERS)
    }
}
