/*
 * Keeps MeditationsFragment's last open trimester in a Bundle as an int under one key, and puts it
 * back on restore.
 */
package com.beldelor.hellobelly.view.belly.main.meditations

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `MeditationsFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        // The key must be the same here and in restore.
        HELPER.putInt(state, "LastOpenTrimester", target.lastOpenTrimester)
    }

    override fun restore(target: T, state: Bundle) {
        target.lastOpenTrimester = HELPER.getInt(state, "LastOpenTrimester")
    }

    companion object {
        /**
         * This map gets no entries here, so the plain int put and get handle the value.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment\$\$StateSaver", BUNDLERS)
    }
}
