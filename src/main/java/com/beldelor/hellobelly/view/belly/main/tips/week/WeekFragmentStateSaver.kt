/*
 * Copies the fragment's two saved fields into a Bundle under the keys "ListInit" and "Week", and
 * reads them back on restore, through a shared InjectionHelper. The save and restore steps must
 * use the same keys.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `WeekFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "ListInit", target.isListInit)
        HELPER.putInt(state, "Week", target.week)
    }

    override fun restore(target: T, state: Bundle) {
        target.isListInit = HELPER.getBoolean(state, "ListInit")
        target.week = HELPER.getInt(state, "Week")
    }

    companion object {
        /**
         * No custom bundlers are registered, so the map stays empty.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment\$\$StateSaver", BUNDLERS)
    }
}
