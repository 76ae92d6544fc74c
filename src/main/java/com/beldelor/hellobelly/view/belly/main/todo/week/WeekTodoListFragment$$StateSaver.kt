/*
 * Copies the fragment's three @State fields into a Bundle and back under fixed keys, for
 * android-state to call on save and restore. The keys in save and restore must match, and restore
 * writes straight into the fragment's public properties.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver".
class `WeekTodoListFragment$$StateSaver`<T : WeekTodoListFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "DeletePosition", target.deletePosition)
        HELPER.putBoolean(state, "ListInit", target.isListInit)
        HELPER.putInt(state, "Week", target.week)
    }

    override fun restore(target: T, state: Bundle) {
        target.deletePosition = HELPER.getInt(state, "DeletePosition")
        target.isListInit = HELPER.getBoolean(state, "ListInit")
        target.week = HELPER.getInt(state, "Week")
    }

    companion object {
        /**
         * Nothing is ever added here; the three values are plain ints and booleans that the helper
         * stores directly.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper(
            "com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
