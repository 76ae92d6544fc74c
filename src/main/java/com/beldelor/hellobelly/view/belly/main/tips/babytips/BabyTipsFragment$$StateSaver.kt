/*
 * Carries BabyTipsFragment's isTabSelected flag through a Bundle: save stores it under TabSelected
 * and restore assigns it back, so both sides must keep that exact key.
 */
package com.beldelor.hellobelly.view.belly.main.tips.babytips

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `BabyTipsFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "TabSelected", target.isTabSelected)
    }

    override fun restore(target: T, state: Bundle) {
        // Runs on recreation with the bundle that save filled; the flag is overwritten, not
        // merged.
        target.isTabSelected = HELPER.getBoolean(state, "TabSelected")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment\$\$StateSaver", BUNDLERS)
    }
}
