/*
 * Keeps SymptomListFragment's isListInit flag across recreation by writing it to and reading it
 * from a Bundle under the key "ListInit" through the library's InjectionHelper.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// Generated code from State Saver. Do not modify!
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class `SymptomListFragment$$StateSaver`<T : SymptomListFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        // The key must match the one written in save.
        target.isListInit = HELPER.getBoolean(state, "ListInit")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "ListInit", target.isListInit)
    }
}
