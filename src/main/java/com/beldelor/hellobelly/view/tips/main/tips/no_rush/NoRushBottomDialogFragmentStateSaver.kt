/*
 * Keeps NoRushBottomDialogFragment's month, an int, in a Bundle under the key Month, written in
 * save and read back in restore.
 */
package com.beldelor.hellobelly.view.tips.main.tips.no_rush

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `NoRushBottomDialogFragment$$StateSaver`<T : NoRushBottomDialogFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.month = HELPER.getInt(state, "Month")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "Month", target.month)
    }

    companion object {
        /**
         * No custom Bundlers are registered; the int field uses the Bundle's own int support.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.no_rush.NoRushBottomDialogFragment\$\$StateSaver", BUNDLERS)
    }
}
