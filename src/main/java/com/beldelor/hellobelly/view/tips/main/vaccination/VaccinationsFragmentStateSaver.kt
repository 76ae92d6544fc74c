/*
 * Preserves two booleans of VaccinationsFragment: whether its list was set up and whether it has
 * moved to the current position. save writes them to a Bundle and restore reads them back.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `VaccinationsFragment$$StateSaver`<T : VaccinationsFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.isListInit = HELPER.getBoolean(state, "ListInit")
        // Keyed without the is prefix, as MovedToCurrentPosition; save must use the same string.
        target.isMovedToCurrentPosition = HELPER.getBoolean(state, "MovedToCurrentPosition")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "ListInit", target.isListInit)
        HELPER.putBoolean(state, "MovedToCurrentPosition", target.isMovedToCurrentPosition)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsFragment\$\$StateSaver", BUNDLERS)
    }
}
