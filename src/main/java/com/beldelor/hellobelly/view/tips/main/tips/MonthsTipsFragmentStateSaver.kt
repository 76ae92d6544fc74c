/*
 * Keeps MonthsTipsFragment's selected month number, an int, in the saved-state Bundle under
 * SelectedMonthNum and puts it back on restore.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `MonthsTipsFragment$$StateSaver`<T : MonthsTipsFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // The key is the same string that save uses; that string is the only link between the two
        // methods.
        target.selectedMonthNum = HELPER.getInt(state, "SelectedMonthNum")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "SelectedMonthNum", target.selectedMonthNum)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsFragment\$\$StateSaver", BUNDLERS)
    }
}
