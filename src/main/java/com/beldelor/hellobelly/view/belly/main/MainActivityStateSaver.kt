/*
 * Copies MainActivity's three saved fields, cardIdPush, isFirstTipOpen and isTipPush, into and out
 * of a Bundle under fixed keys, so their values survive recreation. restore and save must use the
 * same key strings, or a restored field falls back to the helper's default.
 */
package com.beldelor.hellobelly.view.belly.main

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `MainActivity$$StateSaver`<T : MainActivity> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle?) {
        target.cardIdPush = HELPER.getLong(state, "CardIdPush")
        target.isFirstTipOpen = HELPER.getBoolean(state, "FirstTipOpen")
        target.isTipPush = HELPER.getBoolean(state, "TipPush")
    }

    override fun save(target: T, state: Bundle?) {
        HELPER.putLong(state, "CardIdPush", target.cardIdPush)
        HELPER.putBoolean(state, "FirstTipOpen", target.isFirstTipOpen)
        HELPER.putBoolean(state, "TipPush", target.isTipPush)
    }

    companion object {
        /**
         * Left empty because all three fields are primitives that the helper stores directly.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
            "com.beldelor.hellobelly.view.belly.main.MainActivity\$\$StateSaver", BUNDLERS)
    }
}
