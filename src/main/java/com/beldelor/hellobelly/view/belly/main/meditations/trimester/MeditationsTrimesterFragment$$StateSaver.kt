/*
 * Copies the trimester number and the list-initialized flag of MeditationsTrimesterFragment into a
 * Bundle on save, and back onto the fragment on restore. Both methods must use the same key
 * strings, because a value is found again only by its key.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `MeditationsTrimesterFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "Trimester", target.trimester)
        HELPER.putBoolean(state, "ListInit", target.isListInit)
    }

    override fun restore(target: T, state: Bundle) {
        target.trimester = HELPER.getInt(state, "Trimester")
        target.isListInit = HELPER.getBoolean(state, "ListInit")
    }

    companion object {
        /**
         * Stays empty because neither field needs a custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment\$\$StateSaver", BUNDLERS)
    }
}
