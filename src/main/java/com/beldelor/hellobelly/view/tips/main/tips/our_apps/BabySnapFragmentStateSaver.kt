/*
 * Writes BabySnapFragment.isPageSelected into a Bundle under the key "PageSelected" and reads it
 * back, through a shared InjectionHelper whose bundler map is left empty.
 */
package com.beldelor.hellobelly.view.tips.main.tips.our_apps

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `BabySnapFragment$$StateSaver`<T : BabySnapFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.our_apps.BabySnapFragment\$\$StateSaver", BUNDLERS)
    }

    override fun save(obj: T, outState: Bundle) {
        HELPER.putBoolean(outState, "PageSelected", obj.isPageSelected)
    }

    /**
     * save and restore must use the same key, or the selection is lost when the fragment is
     * recreated.
     */
    override fun restore(obj: T, savedState: Bundle) {
        obj.isPageSelected = HELPER.getBoolean(savedState, "PageSelected")
    }
}
