/*
 * Saves MonthTipsFragment's monthNumber as an int under MonthNumber and restores it, so the
 * fragment keeps its month through recreation.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `MonthTipsFragment$$StateSaver`<T : MonthTipsFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.monthNumber = HELPER.getInt(state, "MonthNumber")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "MonthNumber", target.monthNumber)
    }

    companion object {
        /**
         * Empty map: the one int field needs no custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsFragment\$\$StateSaver", BUNDLERS)
    }
}
