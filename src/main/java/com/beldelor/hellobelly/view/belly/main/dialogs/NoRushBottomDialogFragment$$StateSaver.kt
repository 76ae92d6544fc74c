/*
 * Copies the fragment's week and trimester fields between the fragment and a Bundle: save writes
 * both as ints and restore reads them back under the same two keys.
 */
package com.beldelor.hellobelly.view.belly.main.dialogs

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// The state library finds this class by the fragment's name plus "$$StateSaver".
open class `NoRushBottomDialogFragment$$StateSaver`<T : NoRushBottomDialogFragment> : Injector.Object<T>() {
    private companion object {
        /**
         * Nothing here adds to this map, since both fields are plain ints handled by the helper's
         * int accessors.
         */
        val BUNDLERS = HashMap<String, Bundler<*>>()
        val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment" + "\$\$StateSaver", BUNDLERS)
    }

    /**
     * The keys must match the ones save writes.
     */
    override fun restore(target: T, state: Bundle) {
        target.trimester = HELPER.getInt(state, "Trimester")
        target.week = HELPER.getInt(state, "Week")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "Trimester", target.trimester)
        HELPER.putInt(state, "Week", target.week)
    }
}
